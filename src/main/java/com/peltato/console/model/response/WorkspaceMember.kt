/*
 * Describes one workspace member, deriving a display name and an admin flag from the stored
 * fields.
 */
package com.peltato.console.model.response

/**
 * 工作空间成员。displayName 优先用 nickname，回退到 username。
 */
data class WorkspaceMember(
    val userId: String,
    val username: String,
    val nickname: String?,
    val role: String,
    val joinedAt: String?,
    val email: String? = null
) {
    /**
     * Blank nicknames also fall back, so nickname "" with username "amy" gives "amy".
     */
    val displayName: String get() = nickname?.takeIf { it.isNotEmpty() } ?: username
    val isAdmin: Boolean get() = role == "admin"
}
