package app.account

/** The step-up form field an error belongs to. */
enum class StepUpField {
    PASSWORD,
    TOTP,
    CODE,
}
