/*
 * Carries one request's outcome as a nullable id, success flag, numeric error code and message.
 */
package com.peltato.console.model.response

data class WaGroupRequestResult(
    val id: String?,
    val ok: Boolean?,
    val error: Int?,
    val message: String?,
)
