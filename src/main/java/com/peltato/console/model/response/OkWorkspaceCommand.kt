package com.peltato.console.model.response

// ── Workspace Commands ──────────────────────────────────────────────

data class OkWorkspaceCommand(val ok: Boolean?, val command: WorkspaceCommand)
