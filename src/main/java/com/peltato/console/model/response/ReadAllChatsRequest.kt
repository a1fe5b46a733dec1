/*
 * Sits in the response package; workspaceId is required, accountIds and filter may be null.
 */
package com.peltato.console.model.response

data class ReadAllChatsRequest(
    val workspaceId: String,
    val accountIds: List<String>?,
    val filter: String?,
)
