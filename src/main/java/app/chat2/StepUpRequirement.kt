package app.chat2

/**
 * What a step-up (re-authentication) check asks the user for, from the user's stepUp mode
 * ("none", "totp", "email", "password+totp", "password") or, without one, from the account's
 * password and TOTP capabilities. Each entry tells which inputs the confirm call carries.
 */
enum class StepUpRequirement(
    @JvmField val password: Boolean,
    @JvmField val totp: Boolean,
    @JvmField val emailCode: Boolean,
) {
    NONE(false, false, false),
    TOTP(false, true, false),
    EMAIL(false, false, true),
    PASSWORD_TOTP(true, true, false),
    PASSWORD(true, false, false);

    // The same flags under the names the fragment and the confirm call read.
    val requiresPassword: Boolean get() = password
    val requiresTotp: Boolean get() = totp
    val requiresEmailCode: Boolean get() = emailCode
    val passwordRequired: Boolean get() = password
    val totpRequired: Boolean get() = totp
    val codeRequired: Boolean get() = emailCode
}
