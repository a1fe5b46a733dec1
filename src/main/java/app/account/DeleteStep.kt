package app.account

/**
 * The step the delete-account screen shows, in screen order (the back handler and the step
 * views go by this order): the check loading, the reason, what is lost, the final confirmation,
 * verification (password or TOTP), the emailed code, and the blockers that stop the delete.
 */
enum class DeleteStep {
    CHECKING,
    REASON,
    BEFORE,
    FINAL,
    VERIFY,
    EMAIL_CODE,
    BLOCKED,
}
