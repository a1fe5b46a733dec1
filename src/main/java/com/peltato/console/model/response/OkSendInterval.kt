/*
 * Pairs a nullable ok flag with nullable sendIntervalMs and sendIntervalBulkMs integers.
 */
package com.peltato.console.model.response

data class OkSendInterval(val ok: Boolean?, val sendIntervalMs: Int?, val sendIntervalBulkMs: Int?)
