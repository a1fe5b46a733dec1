/*
 * Holds a user account record from a response, plus derived display-name, password and admin-role
 * flags.
 */
package com.peltato.console.model.response

data class User(
    val id: String,
    val username: String,
    val nickname: String?,
    val role: String?,
    val status: String?,
    val lastLoginAt: String?,
    val totpEnabled: Boolean?,
    val email: String?,
    val hasPassword: Boolean? = null,
    val phone: String? = null,
    val phoneAddedAt: String? = null,
    val googleLinked: Boolean? = null,
    val googleEmail: String? = null,
    val antiPhishingCode: String? = null,
    val stepUp: String? = null,
    val sessionId: String? = null,
) {
    /**
     * A null or blank nickname falls back to username, so a nickname of "  " shows the username.
     */
    val displayName: String get() = nickname?.takeIf { it.isNotBlank() } ?: username
    /**
     * Only an explicit false means unset; a null hasPassword counts as set.
     */
    val passwordSet: Boolean get() = hasPassword != false
    /**
     * Case-sensitive match against exactly two role strings.
     */
    val isGlobalAdmin: Boolean get() = role == "SuperAdmin" || role == "Admin"
}
