package com.peltato.console.model.ui

/**
 * Which workspace and accounts the inbox is currently showing.
 */
data class InboxScope(
    val workspaceId: String?,
    val accountIds: String?,
)
