package app.login

/**
 * The state type the anti-phishing screen's base is declared with; the screen keeps its state in
 * its view model, so nothing of this type is ever emitted.
 */
sealed interface AntiPhishingUiState : AccountUiState
