package com.peltato.console.model.request

/** Запит відновлення пароля. */
data class PasswordForgotRequest(val email: String, val attestation: NativeAttestation?)
