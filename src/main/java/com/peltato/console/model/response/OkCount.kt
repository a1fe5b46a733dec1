/*
 * Holds a nullable ok flag plus nullable cleared and requeued counts.
 */
package com.peltato.console.model.response

data class OkCount(val ok: Boolean?, val cleared: Int?, val requeued: Int?)
