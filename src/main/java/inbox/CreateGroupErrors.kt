package inbox

import app.account2.AppHelpers

/** Creating a group failed because the WhatsApp gateway is unreachable (HTTP 530). */
object GatewayDown : AppHelpers() {
    override fun toString(): String = "GatewayDown"
}

/** Creating a group failed without a message from the server (or the call itself failed). */
object CreateFailed : AppHelpers() {
    override fun toString(): String = "CreateFailed"
}
