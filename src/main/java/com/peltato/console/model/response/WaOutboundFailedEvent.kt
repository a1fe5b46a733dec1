package com.peltato.console.model.response

/** outbound_failed event data. */
data class WaOutboundFailedEvent(
    val accountId: String,
    val outboundId: String,
    val status: String?,
    val reason: String?,
    val to: String?,
)
