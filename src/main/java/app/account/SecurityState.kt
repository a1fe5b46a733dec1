package app.account

import com.peltato.console.model.response.User

/**
 * What the security overview shows for the signed-in user (GET auth/me); everything is off and
 * the email empty until the user is loaded.
 */
data class SecurityState(
    val email: String? = null,
    val emailVerified: Boolean = false,
    /** A password is set (the password row). */
    val passkeyActive: Boolean = false,
    val totpEnabled: Boolean = false,
    /** A mobile number is on the account, so codes can go by SMS. */
    val smsMethodEnabled: Boolean = false,
    val googleLinked: Boolean = false,
) {
    companion object {
        /** The state for [user]: an email is only shown once verified, so a present one counts as verified. */
        fun of(user: User): SecurityState = SecurityState(
            email = user.email,
            emailVerified = !user.email.isNullOrBlank(),
            passkeyActive = user.passwordSet,
            totpEnabled = user.totpEnabled == true,
            smsMethodEnabled = !user.phone.isNullOrBlank(),
            googleLinked = user.googleLinked == true,
        )
    }
}
