package app.util

import java.time.Instant

/** Server time stamps as the chat code reads them. */
object TimeFormats {
    /** An ISO-8601 instant or offset date-time; null when [text] is null, blank or unreadable. */
    fun parseInstant(text: String?): Instant? = app.chat2.DateFormats.parseInstant(text)
}
