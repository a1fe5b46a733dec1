package app.account

/**
 * The forgot-password screen's step, in screen order: the email, the emailed code, the new
 * password, and done.
 */
enum class SyncStatus {
    EMAIL,
    CODE,
    RESET,
    DONE;

    companion object {
        /** The new-password step, under the name the Java side uses. */
        @JvmField
        val PASSWORD: SyncStatus = RESET
    }
}

/** [SyncStatus] under the name the view model and the screen give it. */
typealias VerifyStep = SyncStatus

/** [SyncStatus] under the name the password-reset code calls use. */
typealias ChangePasswordStep = SyncStatus
