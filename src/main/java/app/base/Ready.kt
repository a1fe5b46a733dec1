package app.base

/** The value [LoginViewModel.readyState] holds once its sources have been combined. */
object Ready
