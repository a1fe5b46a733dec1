package app.chat3

/**
 * One row of an action sheet (ActionSheets.showActionSheet): an icon, a label, an optional
 * subtitle, the danger colouring for destructive actions, a chevron for actions that open
 * another screen, and what a tap runs after the sheet is dismissed.
 */
class SheetAction(
    @JvmField val iconRes: Int,
    @JvmField val label: String,
    @JvmField val danger: Boolean = false,
    @JvmField val subtitle: String? = null,
    @JvmField val showChevron: Boolean = false,
    @JvmField val onClick: () -> Any?,
) {
    /**
     * The form the sheet builders call: [defaults] marks which of the options were left at their
     * default (4: danger, 8: subtitle, 16: chevron); an option not marked is on. So 28 is a plain
     * row, 24 a destructive one, 12 one with a chevron, and 20 or 4 one with a subtitle.
     */
    constructor(iconRes: Int, label: String, subtitle: String?, onClick: () -> Any?, defaults: Int) : this(
        iconRes,
        label,
        danger = (defaults and 4) == 0,
        subtitle = if ((defaults and 8) == 0) subtitle else null,
        showChevron = (defaults and 16) == 0,
        onClick = onClick,
    )
}
