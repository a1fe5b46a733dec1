/*
 * Pairs an overall success flag and action name with a list of WaGroupRequestResult entries.
 */
package com.peltato.console.model.response

data class WaGroupRequestsAnswer(
    val ok: Boolean?,
    val action: String?,
    val results: List<WaGroupRequestResult>?,
)
