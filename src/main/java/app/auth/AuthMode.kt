package app.auth

/**
 * How an [AuthLink] is used: signed out, it signs in and stores the session; signed in, its token
 * is only exchanged, and the result is compared with the current user before anything is stored.
 */
enum class AuthMode {
    SIGN_IN,
    EXCHANGE_WITHOUT_STORING,
}
