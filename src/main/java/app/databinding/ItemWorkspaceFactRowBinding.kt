package app.databinding

/** The invite code card the expiry countdown writes to: [databinding.ViewInviteCodeBinding]. */
typealias ItemWorkspaceFactRowBinding = databinding.ViewInviteCodeBinding

