package com.peltato.console.model.response

/**
 * Per-status row counts of the WhatsApp outbound queue.
 */
data class WaOutboundStats(
    val sent: Int,
    val queued: Int,
    val failed: Int,
    val expired: Int,
)
