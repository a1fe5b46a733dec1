package app.base

import app.chat2.ChatLink
import com.peltato.console.model.response.LoginResult

/**
 * A question [LoginViewModel] puts to a user who is already signed in when a code or link would
 * sign in again.
 */
sealed interface PendingInviteLink

/** The sign-in with [code] needs the second factor before it can complete. */
data class TwoFactorRequired(val code: String) : PendingInviteLink

/**
 * The code or link signed in as another user than the current one. [result] is the new session,
 * not yet saved; [link] is the chat to open once switched, if any; [fromLink] tells whether the
 * sign-in came from an authentication link rather than a join code.
 */
data class AccountSwitchPrompt(
    val result: LoginResult,
    val link: ChatLink?,
    val fromLink: Boolean,
) : PendingInviteLink
