/*
 * Pairs a nullable ok flag with a required, non-null WorkspaceWebhook value.
 */
package com.peltato.console.model.response

data class OkWorkspaceWebhook(
    val ok: Boolean?,
    val webhook: WorkspaceWebhook,
)
