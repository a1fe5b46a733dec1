package dates

import app.chat2.DateFormats
import java.time.Instant

/** The moment as the screens show it: the clock time today, else the date and time. */
fun Instant.format(): String = DateFormats.format(this)

/** A server time stamp as an [Instant]; null when blank, missing or unreadable. */
fun String?.parseInstant(): Instant? = DateFormats.parseInstant(this)
