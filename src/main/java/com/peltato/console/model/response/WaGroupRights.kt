/*
 * Holds boolean group permissions; every field defaults to null, so an omitted value stays
 * distinct from false.
 */
package com.peltato.console.model.response

data class WaGroupRights(
    val isMember: Boolean? = null,
    val isAdmin: Boolean? = null,
    val canSend: Boolean? = null,
    val canEditInfo: Boolean? = null,
    val canAddMembers: Boolean? = null,
    val canManageMembers: Boolean? = null,
    val canShareHistory: Boolean? = null,
    val addNeedsApproval: Boolean? = null,
)
