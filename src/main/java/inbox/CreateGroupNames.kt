package inbox

/** The create-group form: account (may be null), subject and participants. */
typealias CreateGroupForm = app.inbox.GroupDraft

/** The create-group event carrying the server's own message text. */
typealias CreateGroupServerMessage = app.inbox.MessageRow
