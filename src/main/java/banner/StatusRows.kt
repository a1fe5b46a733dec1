package banner

import app.avatar.Banner
import app.avatar.BannerLevel
import app.avatar.Notice
import app.avatar.StatusColor
import app.avatar.bindBanner
import app.ui.binding.BannerBinding

/** Fills the banner from [notice] (tone from its level); the action link runs [onAction]. */
fun BannerBinding.bindStatusRow(notice: Notice, onAction: () -> Unit) {
    val tone = when (notice.kind) {
        BannerLevel.INFO -> StatusColor.BLUE
        BannerLevel.SUCCESS -> StatusColor.GREEN
        BannerLevel.WARNING -> StatusColor.AMBER
        BannerLevel.DANGER -> StatusColor.RED
        null -> StatusColor.GREY
    }
    bindBanner(Banner(tone, notice.body.orEmpty(), notice.title, notice.action), onAction)
}
