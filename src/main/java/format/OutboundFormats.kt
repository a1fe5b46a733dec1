package format

import android.content.Context
import app.chat2.DateFormats
import app.chat2.PhoneFormatter
import java.time.Instant

/** A moment as the detail pages show it: the clock time today, else the date and the time. */
@Suppress("UNUSED_PARAMETER")
fun formatInstant(context: Context, instant: Instant): String = DateFormats.formatInstant(instant)

/** A message recipient (a phone number or chat id) for display; an em dash when there is none. */
@Suppress("UNUSED_PARAMETER")
fun formatRecipient(context: Context, to: String?): String =
    to?.takeIf { it.isNotBlank() }?.let(PhoneFormatter::formatPhone) ?: "\u2014"
