package attachments

/** A picked, captured or recorded file waiting to be sent, as the chat screen names it. */
typealias PendingAttachment = app.attachment.RawAttachment
