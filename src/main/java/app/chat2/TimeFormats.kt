package app.chat2

/** [app.util.TimeFormats] under the package some chat files import it from. */
typealias TimeFormats = app.util.TimeFormats
