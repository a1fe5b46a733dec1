package settings

/** The notification settings view model, under the name the notification screens use. */
typealias AccountViewModel = app.chats.ApiKeysViewModel
