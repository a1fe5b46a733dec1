package app.avatar

/**
 * An error or status banner built with the settings view models' argument names: [level], the
 * [message], and a [retry] action label that reports [retryKey] when tapped (no action when
 * [retry] is null). Forwards to the Java constructor, which takes positional arguments only.
 */
fun PageNotice(
    level: BannerLevel,
    message: UiText,
    retry: UiText?,
    retryKey: String?,
): PageNotice = PageNoticeJava(level, message, null, retry, retryKey)

/** The Java class itself, so the factory above calls its constructor and not itself. */
private typealias PageNoticeJava = PageNotice
