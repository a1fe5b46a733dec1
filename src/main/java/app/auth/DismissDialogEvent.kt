package app.auth

/** Dialog state that [app.base.LoginViewModel] derives from the session and preferences. */
enum class DismissDialogEvent {
    NONE,
}
