/*
 * Requires accountId and messageWid; body, seq and prevSeq may be null.
 */
package com.peltato.console.model.response

data class WaEditEvent(
    val accountId: String,
    val messageWid: String,
    val body: String?,
    val seq: Long?,
    val prevSeq: Long?,
)
