package settings

/** The notification settings screen's Hilt base, under the name the screen uses. */
typealias NotificationsFragmentBase<E, VB, VM> = app.chats.NotificationsHiltBase<E, VB, VM>

/** The notification sound picker's Hilt base, under the name the screen uses. */
typealias NotificationSoundFragmentBase<E, VB, VM> = app.chats.NotificationSoundHiltBase<E, VB, VM>
