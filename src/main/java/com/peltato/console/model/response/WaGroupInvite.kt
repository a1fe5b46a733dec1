package com.peltato.console.model.response

/** Invite for a group ({ code, link }). */
data class WaGroupInvite(
    val code: String?,
    val link: String?,
)
