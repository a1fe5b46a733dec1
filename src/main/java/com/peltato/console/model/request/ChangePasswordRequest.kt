/*
 * Payload carrying the current password alongside the new one, both required.
 */
package com.peltato.console.model.request

data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
)
