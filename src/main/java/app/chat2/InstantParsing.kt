@file:JvmName("InstantParsing")

package app.chat2

import java.time.Instant

/** This server timestamp as an instant ([DateFormats.parseInstant]); null when absent or unreadable. */
fun String?.toInstant(): Instant? = DateFormats.parseInstant(this)
