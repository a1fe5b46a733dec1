package com.peltato.console.model.ui

/**
 * The saved shape of a cached inbox: a format [version], the time it was saved and its
 * conversations.
 */
data class InboxSnapshot(
    val version: Int,
    val savedAtMs: Long,
    val conversations: List<Conversation>,
) {
    companion object {
        /**
         * Current format number, to compare with a saved snapshot's [version].
         */
        const val VERSION = 1
    }
}
