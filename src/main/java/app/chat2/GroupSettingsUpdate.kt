package app.chat2

/** A group's settings and the signed-in account's rights in it: [app.chatdata.GroupInfo] under the name the view models use. */
typealias GroupSettingsUpdate = app.chatdata.GroupInfo
