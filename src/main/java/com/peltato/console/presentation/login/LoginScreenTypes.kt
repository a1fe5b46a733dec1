package com.peltato.console.presentation.login

import kotlinx.coroutines.flow.Flow

/** What a sign-in attempt still needs once it went through, and how the code was sent. */
enum class AppEnum {
    /** The account asks for its authenticator code. */
    SECOND_FACTOR,

    /** The account has to set up its authenticator first. */
    SETUP_NEW_KEY,

    /** A code went to the account's email. */
    EMAIL,
}

/** The notices the login screen shows in a sheet. */
enum class LoginInfoType {
    /** A sign-in link went to the email. */
    LINK_SENT,

    /** A code went to the email. */
    CODE_SENT,
}

/** Runs [action] on each value of this flow, in order, until the collector is cancelled. */
suspend fun <T> Flow<T>.consumeTo(action: suspend (T) -> Unit) {
    collect { action(it) }
}
