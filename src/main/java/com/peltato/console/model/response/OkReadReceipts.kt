package com.peltato.console.model.response

/**
 * sendReadReceipts is declared non-null, unlike the nullable ok flag beside it.
 */
data class OkReadReceipts(val ok: Boolean?, val sendReadReceipts: Boolean) {
    /** The new read-receipts setting, under the name the settings screen reads. */
    val readReceipts: Boolean get() = sendReadReceipts
}
