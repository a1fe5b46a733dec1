@file:JvmName("GroupRights")

package app.groups

import app.chat2.GroupSettingsUpdate

/**
 * Whether the account may approve or reject requests to join the group: the server's
 * canManageMembers right, else being an admin. Missing rights (not loaded yet) allow nothing.
 */
fun canManageJoinRequests(settings: GroupSettingsUpdate?): Boolean {
    val rights = settings?.rights ?: return false
    return rights.canManageMembers ?: rights.isAdmin ?: false
}
