package inbox

/** Creating a group failed because the WhatsApp gateway is unreachable (HTTP 530). */
typealias GatewayDown = app.inbox.EventTypeTable

/** Creating a group failed without a message from the server (or the call itself failed). */
typealias CreateFailed = app.inbox.EventSettings
