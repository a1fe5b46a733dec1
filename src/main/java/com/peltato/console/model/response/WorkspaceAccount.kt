package com.peltato.console.model.response

/**
 * Account record where only id is non-null; every other field may be absent.
 */
data class WorkspaceAccount(val id: String, val label: String?, val status: String?, val phoneNumber: String?, val assignedUserIds: List<String>?)
