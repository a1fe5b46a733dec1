/*
 * Carries a required username and password plus a totp and a NativeAttestation, both of which may
 * be null.
 */
package com.peltato.console.model.request

data class LoginRequest(
    val username: String,
    val password: String,
    val totp: String?,
    val attestation: NativeAttestation?,
)
