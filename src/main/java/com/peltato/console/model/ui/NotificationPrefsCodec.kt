package com.peltato.console.model.ui

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Persistence codec for [NotificationPrefs]. The wire shape is lenient: missing fields fall back to the defaults.
 */
object NotificationPrefsCodec {

    /** Lenient per-kind wire entry — missing fields fall back to the default. */
    data class KindWire(val show: Boolean?, val sound: String?, val reactions: Boolean?)

    /** The whole persisted blob. */
    data class Wire(val messages: KindWire?, val groups: KindWire?, val preview: Boolean?)

    private val gson = Gson()

    /**
     * Fields fall back one by one, so a blob holding only show keeps the default sound and
     * reactions. A sound that from maps to null also gets the default.
     */
    private fun KindWire?.toPrefs(): NotificationKindPrefs {
        val d = NotificationKindPrefs()
        if (this == null) return d
        return NotificationKindPrefs(
            show = show ?: d.show,
            sound = NotificationSound.from(sound) ?: d.sound,
            reactions = reactions ?: d.reactions,
        )
    }

    private fun NotificationKindPrefs.toWire() = KindWire(show, sound.wire, reactions)

    /**
     * Decode the persisted blob. When [json] is null, blank or unreadable, both kinds fall back to the [show]
     * toggle (enabled unless it is false).
     */
    fun decode(json: String?, show: Boolean? = null): NotificationPrefs {
        val wire = json?.takeIf(String::isNotBlank)?.let {
            try {
                gson.fromJson(
                    it,
                    TypeToken.get(Wire::class.java),
                )
            } catch (_: JsonSyntaxException) {
                null
            }
        } ?: run {
            // The return leaves decode from inside run, skipping the merge below. A null show
            // counts as enabled, only an explicit false turns both kinds off, and preview stays
            // true.
            val enabled = show ?: true
            return NotificationPrefs.DEFAULT.copy(
                messages = NotificationKindPrefs(show = enabled),
                groups = NotificationKindPrefs(show = enabled),
            )
        }
        // Once a blob is read, the show argument is ignored, so a missing kind gets show = true.
        return NotificationPrefs(
            messages = wire.messages.toPrefs(),
            groups = wire.groups.toPrefs(),
            preview = wire.preview ?: true,
        )
    }

    fun encode(prefs: NotificationPrefs): String = gson.toJson(
        Wire(
            messages = prefs.messages.toWire(),
            groups = prefs.groups.toWire(),
            preview = prefs.preview,
        ),
    )
}
