package state

/** The screen-state type the forgot-password screen's base is declared with, [app.login.AccountUiState]. */
typealias ScreenState = app.login.AccountUiState
