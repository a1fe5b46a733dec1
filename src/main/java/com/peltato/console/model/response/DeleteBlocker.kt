/*
 * One blocker names a workspace and gives its member and account counts.
 */
package com.peltato.console.model.response

data class DeleteBlocker(
    val workspaceId: String?,
    val name: String?,
    val members: Int?,
    val accounts: Int?,
)
