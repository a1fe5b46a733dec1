/*
 * Summarizes a broadcast with total and sent counts, a list of Row outcomes and optional
 * pausedUntil.
 */
package com.peltato.console.model.response

data class WaBroadcastResult(
    val ok: Boolean?,
    val total: Int,
    val sent: Int,
    val results: List<Row>,
    val pausedUntil: String? = null,
) {
    /**
     * One outcome per to value; waMessageId and error may be null.
     */
    data class Row(
        val to: String,
        val ok: Boolean,
        val waMessageId: String?,
        val error: String?,
    )
}
