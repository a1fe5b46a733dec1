package app.chatdata

import com.peltato.console.model.response.WaGroupRights
import com.peltato.console.model.response.WaGroupSettings

/**
 * A group's settings and the signed-in account's rights in it, as the members call returned them.
 * Kotlin code names it [app.chat2.GroupSettingsUpdate]; the chat details screen (Java) reads the
 * two fields directly.
 */
data class GroupInfo(
    @JvmField val settings: WaGroupSettings?,
    @JvmField val rights: WaGroupRights?,
)
