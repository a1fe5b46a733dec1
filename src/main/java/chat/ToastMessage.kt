package chat

/** A short message shown once on the chat screen, by string resource (the chat's ResourceNotice). */
typealias ToastMessage = app.chat3.ResourceNotice
