/*
 * Send outcome; every field is nullable, so callers must check each one.
 */
package com.peltato.console.model.response

data class WaSendResult(
    val waMessageId: String?,
    val ack: Int?,
    val timestamp: String?,
    val queued: Boolean?,
    val id: String?,
    val status: String?
)
