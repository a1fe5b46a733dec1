package app.attach

/** A file to send from the chat screen; see [app.attachment.RawAttachment]. */
typealias Attachment = app.attachment.RawAttachment
