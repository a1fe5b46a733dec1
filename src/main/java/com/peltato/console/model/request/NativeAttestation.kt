package com.peltato.console.model.request

/** Дані атестації застосунку: платформа, challenge, токен та ідентифікатор застосунку. */
data class NativeAttestation(
    val platform: String,
    val challenge: String,
    val token: String,
    val appId: String
)
