/*
 * Holds an acknowledgement update for one message; ack, timestamps and sequence numbers are
 * nullable.
 */
package com.peltato.console.model.response

data class WaAckEvent(
    val accountId: String,
    val messageWid: String,
    val ack: Int?,
    val deliveredAt: String? = null,
    val readAt: String? = null,
    val seq: Long?,
    val prevSeq: Long?,
)
