/*
 * Holds a required credential plus a create flag and a totp string, either of which may be null.
 */
package com.peltato.console.model.request

data class GoogleSignInRequest(
    val credential: String,
    val create: Boolean?,
    val totp: String?,
)
