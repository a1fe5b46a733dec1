package screens

/** The Help screen's row updater, under the name HelpFragment uses. */
typealias HelpCollector = app.chats.HelpStateCollector
