package com.peltato.console.model.ui

/**
 * What was decided for one incoming message: whether to post a notification, on which channel,
 * silently or not, with which in-app sound, and whether to show a preview.
 */
data class NotificationDecision(
    val post: Boolean,
    /** Channel id the notification should be posted on. */
    val channelId: String?,
    /** Post without sound. */
    val silent: Boolean,
    /** In-app sound to play, if any. */
    val inAppSound: NotificationSound?,
    /** False to hide the message preview. */
    val preview: Boolean,
) {
    companion object {
        /**
         * One shared value for posting nothing: silent, with no channel, sound or preview. Use
         * copy() to vary a field.
         */
        val NOTHING = NotificationDecision(
            post = false,
            channelId = null,
            silent = true,
            inAppSound = null,
            preview = false,
        )
    }
}
