/*
 * Carries a required email and code plus a totp string that may be null.
 */
package com.peltato.console.model.request

data class LoginCodeVerifyRequest(
    val email: String,
    val code: String,
    val totp: String?,
)
