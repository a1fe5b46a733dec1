package screens

/** The contacts screen's event handler, under the name ContactsFragment uses. */
typealias ContactsCollector = app.chats.ContactsUiEventHandler
