package com.peltato.console.model.ui

/**
 * The notifications model: per-kind prefs for messages and groups plus the `preview` flag. See
 * [NotificationPrefsCodec] for the persistence shape.
 */
data class NotificationPrefs(
    val messages: NotificationKindPrefs = NotificationKindPrefs(),
    val groups: NotificationKindPrefs = NotificationKindPrefs(),
    val preview: Boolean = true,
) {
    /**
     * This `when` has no else branch, so adding a NotificationKind forces updates here and in
     * `with`.
     */
    fun of(kind: NotificationKind): NotificationKindPrefs = when (kind) {
        NotificationKind.MESSAGES -> messages
        NotificationKind.GROUPS -> groups
    }

    /** Returns a copy with one kind's prefs replaced by the result of [transform]. */
    fun with(kind: NotificationKind, transform: (NotificationKindPrefs) -> NotificationKindPrefs): NotificationPrefs =
        when (kind) {
            // Only the chosen kind goes through transform; the other kind and preview are kept as
            // they are.
            NotificationKind.MESSAGES -> copy(messages = transform(messages))
            NotificationKind.GROUPS -> copy(groups = transform(groups))
        }

    companion object {
        val DEFAULT = NotificationPrefs()
    }
}
