/*
 * Wraps a nullable list of DeviceSession, so a null list and an empty list stay distinct.
 */
package com.peltato.console.model.response

data class SessionsResult(
    val sessions: List<DeviceSession>?,
)
