package com.peltato.console.model.response

/**
 * Result of changing group participants, with per-member outcomes in [results].
 */
data class WaGroupParticipantsResult(
    val ok: Boolean?,
    val results: List<WaAddParticipantResult>?,
)
