package inbox

/** A one-off create-group outcome for the inbox screen (the subclasses of app.inbox.SignInUsed). */
typealias CreateGroupEvent = app.inbox.SignInUsed
