package app.chats

import app.api.ConsoleApi
import app.support2.UserSessionHolder
import app.ui.base.Result
import com.peltato.console.model.response.DeleteAccountCheck
import common.apiCall

/*
 * The account calls the merged delete-account lambda ([DeleteAccountFlow]) makes through the view
 * model's session holder.
 */

/** The console API of the signed-in session. */
val UserSessionHolder.api: ConsoleApi get() = userRepository.api

/** GET auth/delete-account/check: what the delete needs (password, authenticator code) and what blocks it. */
suspend fun UserSessionHolder.checkDeleteAccount(): Result<DeleteAccountCheck> =
    apiCall({ api.checkDeleteAccount() }, true)
