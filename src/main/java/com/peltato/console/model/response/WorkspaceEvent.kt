package com.peltato.console.model.response

/**
 * Event record: id and type are always present; other fields may be null.
 */
data class WorkspaceEvent(val id: String, val accountId: String?, val type: String, val message: String?, val userId: String?, val createdAt: String?, val accountLabel: String?, val userName: String?)
