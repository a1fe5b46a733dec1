package com.peltato.console.model.response

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import app.chat2.DescriptionPatch

/** Full participant list with the group's settings and the caller's rights. */
data class WaGroupMembers(
    val members: List<WaGroupMember>?,
    val cached: Boolean?,
    val settings: WaGroupSettings? = null,
    val rights: WaGroupRights? = null,
    /** The group's description as raw JSON; interpreted by [description]. */
    @SerializedName("description")
    val descriptionJson: JsonElement? = null,
) {
    /** Demultiplex [descriptionJson]: absent → empty patch (unchanged); a string →
     *  that text (null when empty); any other content → cleared. */
    val description: DescriptionPatch
        get() {
            // A missing field leaves the description unchanged.
            val json = descriptionJson ?: return DescriptionPatch()
            // Numbers, booleans, objects and arrays all clear the description.
            val obj = (json as? JsonPrimitive)?.takeIf { it.asJsonPrimitive.isString }
                ?: return DescriptionPatch(true, null)
            // "" also clears it with null text; "Hi" gives DescriptionPatch(true, "Hi").
            return DescriptionPatch(true, obj.asString.takeIf { it.isNotEmpty() })
        }
}
