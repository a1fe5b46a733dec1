package app.auth

/** Whether a new sign-in is for the user already signed in, or asks to switch accounts. */
enum class UserMatch {
    SAME_USER,
    ASK_TO_SWITCH,
}
