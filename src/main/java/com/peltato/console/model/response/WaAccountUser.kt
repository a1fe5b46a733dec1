/*
 * Models a user linked to an account.
 */
package com.peltato.console.model.response

data class WaAccountUser(
    val id: String,
    val username: String,
    val nickname: String?,
    val role: String? = null,
    val openChats: Int? = null
) {
    /**
     * A null or blank nickname falls back to the username.
     */
    val displayName: String get() = if (!nickname.isNullOrBlank()) nickname else username
}
