package com.peltato.console.model.request

/** Перевірка коду для пошти. */
data class PasswordVerifyRequest(val email: String, val code: String)
