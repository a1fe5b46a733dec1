package app.contacts

/** The address book's paged list state (loaded items, total, page), as the scroll pager names it. */
typealias OffsetPagedState = app.chats.ContactsState
