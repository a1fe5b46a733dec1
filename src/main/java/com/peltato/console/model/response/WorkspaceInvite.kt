package com.peltato.console.model.response

/** Invite code + expiry. */
data class WorkspaceInvite(val inviteCode: String?, val inviteExpiresAt: String?)
