package com.peltato.console.model.request

/** Запит коду підтвердження пошти. */
data class RegisterCodeRequest(val email: String, val attestation: NativeAttestation?)
