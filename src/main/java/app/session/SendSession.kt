package app.session

import app.attach.Attachment

/** One send from the chat screen: the chat's account it goes out from and the file it carries. */
class SendSession(val accountId: String, val attachment: Attachment?)
