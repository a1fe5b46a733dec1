/*
 * Sign-up payload: email and password, plus optional nickname, code and native attestation.
 */
package com.peltato.console.model.request

data class RegisterRequest(
    val email: String,
    val password: String,
    val nickname: String?,
    val code: String?,
    val attestation: NativeAttestation?,
)
