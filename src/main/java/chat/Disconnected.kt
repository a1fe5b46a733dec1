package chat

import app.avatar.RegionStatus
import app.device.SendRestriction
import com.peltato.console.model.response.WaAccountStatus

/**
 * Sending is blocked because the chat's account is not ready: its [status], the fix the user may
 * start ([action], shown to admins only) and whether the banner asks the user to fetch an admin.
 */
data class Disconnected(
    val status: WaAccountStatus,
    val action: RegionStatus?,
    val askAdmin: Boolean,
) : SendRestriction(0)
