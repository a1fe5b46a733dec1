/*
 * Payload with an optional display name and optional workspace id.
 */
package com.peltato.console.model.request

data class ContactNameRequest(
    val displayName: String?,
    val workspaceId: String?,
)
