package app.chat3

/**
 * The head of an action sheet (ActionSheets.showActionSheet): a [title], an optional [subtitle]
 * and an optional [badge] tinted by the colour [badgeColorKey] hashes to (the title when null).
 */
class SheetHead(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val badge: String?,
    @JvmField val badgeColorKey: String?,
) {
    /**
     * The form the sheet builders call: [defaults] marks the options left at their default
     * (2: subtitle, 4: badge, 8: colour key); an option not marked is taken from the arguments.
     */
    constructor(title: String, subtitle: String?, defaults: Int) : this(
        title,
        if ((defaults and 2) == 0) subtitle else null,
        null,
        null,
    )
}
