/*
 * Pairs a required ticket string with a nullable Int expiresInSec.
 */
package com.peltato.console.model.response

data class StepUpTicket(
    val ticket: String,
    val expiresInSec: Int?,
)
