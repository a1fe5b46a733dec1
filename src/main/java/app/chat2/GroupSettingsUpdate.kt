package app.chat2

import com.peltato.console.model.response.WaGroupRights
import com.peltato.console.model.response.WaGroupSettings

/** A group's settings and the signed-in account's rights in it, as the members call returned them. */
data class GroupSettingsUpdate(
    val settings: WaGroupSettings?,
    val rights: WaGroupRights?,
)
