package app.avatar

/** A banner's content (see bindBanner): its tone, body text, optional title and action label. */
data class Banner(
    val tone: StatusColor,
    val text: String,
    val title: String? = null,
    val actionLabel: String? = null,
)
