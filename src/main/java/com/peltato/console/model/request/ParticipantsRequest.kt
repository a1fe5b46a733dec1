package com.peltato.console.model.request

/** Дія над учасниками. */
data class ParticipantsRequest(val action: String, val participants: List<String>)
