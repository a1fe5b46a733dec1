package app.chats.factory

import app.chats.OpenContactChat
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.ui.Conversation

/*
 * Kotlin factories with the parameter names Kotlin callers pass to the Java classes of app.chats
 * (named arguments cannot reach a Java constructor).
 */

/** Asks the screen to open [conversation] with [account] (null: none matched) among [availableAccounts]. */
fun OpenContactChat(conversation: Conversation, account: WaAccount?, availableAccounts: List<WaAccount>): OpenContactChat =
    OpenContactChat(conversation, account, availableAccounts as List<*>)
