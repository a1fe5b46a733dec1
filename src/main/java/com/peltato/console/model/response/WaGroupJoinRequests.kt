package com.peltato.console.model.response

/** Pending join requests of a group. */
data class WaGroupJoinRequests(
    val chatId: String?,
    val requests: List<WaGroupJoinRequest>?,
)
