package com.peltato.console.model.response

/** outbound_deleted event data. */
data class WaOutboundDeletedEvent(
    val accountId: String,
    val outboundId: String,
)
