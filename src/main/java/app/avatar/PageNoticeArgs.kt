package app.avatar

/** The Java class itself, so the factory below calls its constructor and not itself. */
private typealias JavaPageNotice = PageNotice

/**
 * [PageNotice] built with named arguments from Kotlin (PageNotice is a Java class, so its own
 * constructors take positional arguments only): an [action] label with the [actionTag] the action
 * reports when tapped, and an optional [title]. The parameter order differs from the Java
 * constructor's so positional calls keep going to the constructor.
 */
fun PageNotice(
    kind: BannerLevel,
    body: UiText,
    action: UiText? = null,
    actionTag: String? = null,
    title: UiText? = null,
): PageNotice = JavaPageNotice(kind, body, title, action, actionTag)

/** The Java class itself, so the factory below calls its constructor and not itself. */
private typealias JavaNotice = Notice

/** A [Notice] with a [message] body only: no title, no action. */
fun Notice(level: BannerLevel, message: String): Notice = JavaNotice(level, message, null, null)

/**
 * A [Notice] with a [body] and a [title], and no action. The title is non-null, so a positional
 * third text goes here and `actionLabel = ...` to the nullable form in NoticeFactory.
 */
fun Notice(kind: BannerLevel, body: String, title: String): Notice = JavaNotice(kind, body, title, null)
