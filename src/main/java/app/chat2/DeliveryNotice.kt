package app.chat2

/**
 * The server found that nobody received an own message (POST accounts/{a}/messages/delivery
 * answered known and nobody); [reason] is its explanation, null when it gave none.
 */
data class DeliveryNotice(val reason: String?)
