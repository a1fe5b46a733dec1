package app.inbox

import app.account2.AppHelpers

/**
 * Creating a group failed because the WhatsApp gateway is unreachable (HTTP 530). The dialog
 * (CreateGroupResultHandler) shows R.string.create_group_gateway_down for it; the Kotlin side
 * names it inbox.GatewayDown.
 */
object EventTypeTable : AppHelpers() {
    override fun toString(): String = "GatewayDown"
}

/**
 * Creating a group failed without a message from the server (or the call itself failed); shown
 * as R.string.create_group_failed. The Kotlin side names it inbox.CreateFailed.
 */
object EventSettings : AppHelpers() {
    override fun toString(): String = "CreateFailed"
}
