package app.notify

/** The local message notifications (channels per kind and sound). */
typealias MessageNotifier = app.coroutines.NotificationController
