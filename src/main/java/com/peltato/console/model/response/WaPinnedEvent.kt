package com.peltato.console.model.response

/**
 * Event reporting that a WhatsApp message was pinned or unpinned.
 *
 * `seq` and `prevSeq` are both nullable.
 */
data class WaPinnedEvent(
    val accountId: String,
    val messageWid: String,
    val pinned: Boolean,
    val seq: Long?,
    val prevSeq: Long?,
)
