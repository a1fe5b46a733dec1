/*
 * Pairs a required email with a NativeAttestation that may be null.
 */
package com.peltato.console.model.request

data class LoginCodeRequest(
    val email: String,
    val attestation: NativeAttestation?,
)
