/*
 * Reports the outcome of adding one participant: required id and code, with optional details.
 */
package com.peltato.console.model.response

data class WaAddParticipantResult(
    val id: String,
    val code: Int,
    val message: String?,
    val inviteSent: Boolean?,
    val phone: String? = null,
    val pendingApproval: Boolean? = null,
)
