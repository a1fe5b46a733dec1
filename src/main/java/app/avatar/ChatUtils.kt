@file:JvmName("ChatUtilsKt")
@file:JvmMultifileClass

package app.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus

import app.ui.binding.ItemActionBinding

/*
 * The rest of the ChatUtilsKt facade (ChatUtilsKt.kt holds the first part): the forms in which
 * callers reach the helpers there (plain or extension calls, and the names some screens use),
 * plus the notice row, the keyboard and the avatar helpers.
 */

/** Shows [text] in a short toast. */
fun Context.showToast(text: String) = toast(this, text)

/** Plain-call form of [accountLabel]. */
@JvmName("accountLabelOf")
fun accountLabel(account: WaAccount, context: Context): String = account.accountLabel(context)

/** The account's name as a screen shows it: the same label as [accountLabel]. */
fun displayName(account: WaAccount, context: Context): String = account.accountLabel(context)

/** Plain-call form of [phoneLabel]. */
@JvmName("phoneLabelOf")
fun phoneLabel(account: WaAccount): String? = account.phoneLabel()

/** The account's formatted phone number, or null while it has none (not paired yet). */
fun phoneNumber(account: WaAccount): String? = account.phoneLabel()

/** Only an account that is ready and active can send. */
fun canSendFrom(account: WaAccount): Boolean = account.isReadyAndActive()

/** The status's label, such as "Ready" or "Disconnected". */
@get:StringRes
@get:JvmName("statusTextRes")
val WaAccountStatus.statusTextRes: Int
    get() = textRes()

/**
 * The action to offer for an account in [status]: null when [canManage] is false (the user may
 * not act on the account) or when the status needs no action.
 */
fun actionForStatus(status: WaAccountStatus, canManage: Boolean): RegionStatus? = statusIssue(status, canManage)

/** Same as [actionForStatus]. */
fun statusAction(status: WaAccountStatus, canManage: Boolean): RegionStatus? = statusIssue(status, canManage)

/** Plain-call form of [showStatusPill]. */
@JvmName("showStatusPillOn")
fun showStatusPill(view: TextView, status: WaAccountStatus) = view.showStatusPill(status)

/** Shows an account's status as a pill, like [showStatusPill]. */
fun bindStatus(view: TextView, status: WaAccountStatus) = view.showStatusPill(status)

/** Extension form of [dpToPx]. */
@JvmName("dpToPxOn")
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

/** Extension form of [initials]. */
@JvmName("initialsOf")
fun String.initials(): String = initials(this)

/** Palette color for an id, the same everywhere the id shows (see [colorIndexFor]). */
@ColorInt
fun avatarColor(id: String): Int = colorIndexFor(id)

/** Plain-call form of [stylePillBrand]. */
@JvmName("stylePillBrandOn")
internal fun stylePillBrand(view: TextView, text: String?) = view.stylePillBrand(text)

/** A letter avatar: [text] in white on [color], like [stylePillWithColor]. */
fun bindAvatar(view: TextView, text: String, @ColorInt color: Int) = view.stylePillWithColor(text, color)

/** What a letter avatar shows: the initials of a name and the name's palette color. */
data class Avatar(val initials: String, @get:ColorInt val color: Int)

/** The avatar for [name]: its initials on the color that [hashColorIndex] picks for it. */
fun avatarFor(name: String): Avatar = Avatar(initials(name), hashColorIndex(name))

/** Shows [avatar] on a letter-avatar view. */
fun setAvatar(view: TextView, avatar: Avatar) = view.stylePillWithColor(avatar.initials, avatar.color)

/** Opens the create-workspace screen (the switcher sheet's "Create workspace" row). */
fun Fragment.startCreateWorkspaceFlow() =
    Navigation.findNavController(requireView()).navigate(R.id.workspaceCreateFragment)

/** Opens the join-with-code screen (the switcher sheet's "Join with code" row). */
fun Fragment.startJoinFlow() =
    Navigation.findNavController(requireView()).navigate(R.id.workspaceJoinFragment)

/** Tells the user a typed code was wrong, with the reject haptic (see [hapticFeedbackView]). */
fun signalError(view: View) = hapticFeedbackView(view)

/** Shows a UI event the way [handleEffect] does; returns the DoneState key, else null. */
fun Fragment.handleEvent(event: UiEvent): String? = handleEffect(event)

/** Same as [handleEvent]. */
fun Fragment.consumeEvent(event: UiEvent): String? = handleEffect(event)

/** Hides the soft keyboard that is open over this view's window. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(InputMethodManager::class.java) ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Fills a notice row (ivIcon, tvTitle, tvSubtitle, btnAction) from [notice]: the level picks the
 * icon and colors, the title line shows only when there is a title, and the action button only
 * when the notice has an action label and [onAction] is given.
 */
fun bindStatusRow(binding: ItemActionBinding, notice: Notice, onAction: (() -> Unit)? = null) {
    val context = binding.root.context
    val level = notice.kind
    val iconRes = when (level) {
        BannerLevel.SUCCESS -> R.drawable.ic_check_circle
        BannerLevel.WARNING, BannerLevel.DANGER -> R.drawable.ic_warning
        else -> R.drawable.ic_info
    }
    val color = context.getColor(level.foreground)
    binding.root.backgroundTintList = ColorStateList.valueOf(context.getColor(level.background))
    (binding.iconView as? ImageView)?.let {
        it.setImageResource(iconRes)
        it.imageTintList = ColorStateList.valueOf(color)
    }
    val title = notice.title
    // With a title, the body goes on the second line; without one, the body takes the title line.
    val subtitle = binding.subtitleText
    if (title != null && subtitle != null) {
        binding.titleText.text = title
        subtitle.text = notice.body
        subtitle.visibility = View.VISIBLE
    } else {
        binding.titleText.text = notice.body
        subtitle?.visibility = View.GONE
    }
    binding.titleText.visibility = View.VISIBLE
    val button = binding.actionView ?: return
    val label = notice.action
    if (label != null && onAction != null) {
        (button as? TextView)?.let {
            it.text = label
            it.setTextColor(color)
        }
        button.visibility = View.VISIBLE
        button.setOnClickListener { onAction() }
    } else {
        button.visibility = View.GONE
        button.setOnClickListener(null)
    }
}

/** Extension form of [bindStatusRow]. */
@JvmName("bindStatusRowOn")
fun ItemActionBinding.bindStatusRow(notice: Notice, onAction: (() -> Unit)? = null) =
    bindStatusRow(this, notice, onAction)

/** Same as [bindStatusRow]: the banner of a form screen is such a notice row. */
fun showBanner(binding: ItemActionBinding, notice: Notice, onAction: (() -> Unit)?) =
    bindStatusRow(binding, notice, onAction)
