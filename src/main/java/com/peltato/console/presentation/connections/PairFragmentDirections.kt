package com.peltato.console.presentation.connections

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.account2.ChatTimeUtils
import com.peltato.console.R

/** Where the pairing screen goes once the account is ready (navigation actions of pairFragment). */
object PairFragmentDirections {
    /** To the chat list (the inbox tab of the main screen). */
    fun actionPairFragmentToChatList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pairFragment_to_chatList)

    /** To the settings of account [accountId]; it travels as the "account_id" argument. */
    fun actionPairFragmentToAccountSettings(accountId: String): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_pairFragment_to_accountSettings
            override val arguments = ChatTimeUtils.createAccountArgs(accountId)
        }
}
