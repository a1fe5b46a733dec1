package app.chat2

/** The media URL helpers, [app.util.MediaUrls], under the name the media resolver imports. */
typealias MediaUrls = app.util.MediaUrls
