/*
 * Summarises one workspace as seen by the current user, including their role, invite, webhook and
 * command settings, and counts.
 */
package com.peltato.console.model.response

/**
 * 我作为成员所在的工作空间摘要 + 我的角色。
 */
data class WorkspaceSummary(
    val id: String,
    val name: String,
    val myRole: String?,
    val inviteCode: String?,
    val inviteExpiresAt: String?,
    val requireTwoFactor: Boolean?,
    val unreadMuteNumbers: List<String>?,
    val canAddCustomer: Boolean?,
    val crmApiPanel: Boolean?,
    val crmPanelUrl: String?,
    val webhook: WorkspaceWebhook?,
    val command: WorkspaceCommand?,
    val memberCount: Int?,
    val accountCount: Int?,
    val createdAt: String?
) {
    /**
     * This is an exact, case-sensitive match, so a null myRole or "Admin" yields false.
     */
    val isAdmin: Boolean get() = myRole == "admin"
}
