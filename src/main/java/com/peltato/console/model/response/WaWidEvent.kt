/*
 * Pairs an accountId and messageWid with optional seq and prevSeq numbers.
 */
package com.peltato.console.model.response

data class WaWidEvent(val accountId: String, val messageWid: String, val seq: Long?, val prevSeq: Long?)
