package com.peltato.console.model.response

/** A pending "request to join" — elements of [WaGroupJoinRequests.requests].
 *  `id` plus optional `phone`/`addedBy`/`method`/`at`. */
data class WaGroupJoinRequest(
    val id: String,
    val phone: String? = null,
    val addedBy: String? = null,
    val method: String? = null,
    val at: String? = null,
)
