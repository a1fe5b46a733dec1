package com.peltato.console.presentation.login

/**
 * Which step the login screen shows: the welcome choice, the email step (REGISTER, or LINK for
 * an email link), password sign-in, the emailed second-factor code, or the authenticator code.
 */
enum class LoginMode {
    WELCOME,
    REGISTER,
    SIGNIN,
    SECOND_FACTOR,
    LINK,
    TOTP,
}
