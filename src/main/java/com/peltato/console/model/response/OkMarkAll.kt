/*
 * Holds a nullable ok flag with nullable marked and cleared counts.
 */
package com.peltato.console.model.response

data class OkMarkAll(val ok: Boolean?, val marked: Int?, val cleared: Int?)
