package com.peltato.console.model.response

/**
 * Delivery details for a single message, with an optional `reason`
 * for the delivery result.
 */
data class WaMessageDelivery(
    val waMessageId: String? = null,
    val chatId: String? = null,
    val ack: Int? = null,
    val known: Boolean? = null,
    val deliveredTo: Int? = null,
    val readBy: Int? = null,
    val playedBy: Int? = null,
    val nobody: Boolean? = null,
    val reason: String? = null,
)
