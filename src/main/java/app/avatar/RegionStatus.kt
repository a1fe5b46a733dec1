package app.avatar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltato.console.R

/**
 * The action an account status points to (see statusPresentation): its button label and icon.
 *
 * The declaration order matters: callers switch on the ordinal (0 and 2 reconnect, 1 opens the
 * pair screen), so the constants must stay RECONNECT, SCAN_QR, START.
 */
enum class RegionStatus(
    @JvmField @field:StringRes val labelRes: Int,
    @JvmField @field:DrawableRes val iconRes: Int,
) {
    /** The session dropped or failed: reconnect it. */
    RECONNECT(R.string.acct_action_reconnect, R.drawable.ic_region_reconnect),

    /** The account needs (re)pairing: open the QR pair screen. */
    SCAN_QR(R.string.connect_action_scan_qr, R.drawable.ic_region_scan_qr),

    /** The session was never started: start it (the same request as a reconnect). */
    START(R.string.region_status_start, R.drawable.ic_region_start),
    ;

    /** The button label, under the name the account list reads. */
    @JvmField
    @StringRes
    val actionLabel: Int = labelRes

    /** The button icon, under the name the account list reads. */
    @JvmField
    @DrawableRes
    val actionIcon: Int = iconRes
}
