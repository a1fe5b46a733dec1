package format

import java.time.Instant

/** Server time stamps as the chat screen reads them. */
object DateParsing {
    /** An ISO-8601 instant or offset date-time; null when [text] is blank or cannot be read. */
    fun parseInstant(text: String?): Instant? = app.chat2.DateFormats.parseInstant(text)
}
