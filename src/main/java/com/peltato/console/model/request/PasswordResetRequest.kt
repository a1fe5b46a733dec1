package com.peltato.console.model.request

/** Підтвердження коду й заміна пароля. */
data class PasswordResetRequest(val email: String, val code: String, val newPassword: String)
