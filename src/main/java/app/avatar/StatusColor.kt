package app.avatar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.peltato.console.R

/**
 * The tone of an account status (see statusPresentation) or of a banner: the text color, the soft
 * tint behind it and the icon a banner in that tone shows.
 */
enum class StatusColor(
    @get:ColorRes val textColorRes: Int,
    @get:ColorRes val tintColorRes: Int,
    @get:DrawableRes val iconRes: Int,
) {
    GREEN(R.color.success, R.color.success_soft, R.drawable.ic_check_circle),
    AMBER(R.color.warning, R.color.warning_soft, R.drawable.ic_warning),
    RED(R.color.danger, R.color.danger_soft, R.drawable.ic_warning),
    BLUE(R.color.info, R.color.info_soft, R.drawable.ic_info),
    GREY(R.color.muted_foreground, R.color.muted, R.drawable.ic_info),
}
