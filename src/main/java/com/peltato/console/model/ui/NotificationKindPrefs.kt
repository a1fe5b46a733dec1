/*
 * Holds one notification kind's settings, with showing and reactions on and the NOTE sound by
 * default.
 */
package com.peltato.console.model.ui

data class NotificationKindPrefs(
    val show: Boolean = true,
    val sound: NotificationSound = NotificationSound.NOTE,
    val reactions: Boolean = true,
)
