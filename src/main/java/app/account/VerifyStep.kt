package app.account

/**
 * The forgot-password screen's step, in screen order: the email, the emailed code, the new
 * password, and done.
 */
enum class VerifyStep {
    EMAIL,
    CODE,
    RESET,
    DONE;

    companion object {
        /** The new-password step, under the name the Java side uses. */
        @JvmField
        val PASSWORD: VerifyStep = RESET
    }
}

/** [VerifyStep] under the name the password-reset code calls use. */
typealias ChangePasswordStep = VerifyStep
