package media

/** A file to send, under the name body 11 of androidx.lifecycle.p0_2 uses; see [app.attachment.RawAttachment]. */
typealias Attachment = app.attachment.RawAttachment
