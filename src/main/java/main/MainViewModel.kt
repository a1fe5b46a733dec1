package main

/**
 * The activity-wide state type a screen's base class is parameterised with (the first type
 * argument of BaseFragment), as the quick-reply editor names it.
 */
typealias MainViewModel = app.login.AccountUiState
