package app.chat2

import com.peltato.console.model.response.WaGroupRights
import com.peltato.console.model.response.WaGroupSettings

/**
 * The settings and admin rights a `group.updated` event carries, read from its raw payload.
 * [present] and [rightsPresent] tell whether the key was sent at all, so an absent key (nothing
 * changed) differs from one that was sent but did not parse as an object (null value).
 * GroupUpdated holds it as its `access`; ChatSyncManager builds it as [GroupSettingsPatch].
 */
data class GroupAccess(
    val present: Boolean,
    val settings: WaGroupSettings?,
    val rightsPresent: Boolean,
    val rights: WaGroupRights?,
)

/** The name ChatSyncManager builds [GroupAccess] under. */
typealias GroupSettingsPatch = GroupAccess
