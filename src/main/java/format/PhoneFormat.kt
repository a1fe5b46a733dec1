package format

/** Phone numbers as the chat screen shows them. */
object PhoneFormat {
    /** International display form of a number or JID; see [app.chat2.PhoneFormatter.formatPhone]. */
    fun format(phone: String): String = app.chat2.PhoneFormatter.formatPhone(phone)
}
