/*
 * Helpers that turn chat-message and account model values into display text, colors and icons, and
 * bind them into views. Account-status helpers (textRes, showStatusPill, statusIssue) all read the
 * single status table in statusPresentation. Message helpers chain fallbacks: messagePreview calls
 * unsupportedTextRes and mediaPreviewRes, and senderName falls back to formatWaId. The rest style
 * pills and banners, build the workspace switcher sheet, give haptic feedback and turn UI events
 * into toasts. No mutable state is shared; the only top-level value is the read-only color
 * palette.
 */
@file:JvmName("ChatUtilsKt")
@file:JvmMultifileClass

package app.avatar

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.PersistableBundle
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.DeliveryTick
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.model.ui.UnsupportedKind

import app.chat2.MarkdownFormatter
import app.chat2.PhoneFormatter
import app.chat2.PhoneNumbers

import app.ui.binding.BannerBinding
import app.ui.binding.ItemWorkspaceSwitcherBinding
import app.ui.binding.SheetWorkspaceSwitcherBinding

import app.base.LoginViewModel

import app.clicks.bindClick

/**
 * Ten packed colors stored as Long literals; hashColorIndex picks one with `hash % 10` and keeps
 * the low 32 bits with toInt, so adding or removing an entry means changing that 10 as well.
 */
val AVATAR_PALETTE = longArrayOf(
    0xFF0EA5E9, 0xFF10B981, 0xFFF59E0B, 0xFFEF4444, 0xFF8B5CF6,
    0xFFEC4899, 0xFF14B8A6, 0xFFF97316, 0xFF6366F1, 0xFF84CC16
)

/**
 * DELIVERED and READ share one icon, so the icon alone cannot tell them apart.
 */
@DrawableRes
fun tickIcon(tick: DeliveryTick): Int = when (tick) {
    DeliveryTick.PENDING -> R.drawable.ic_schedule
    DeliveryTick.SENT -> R.drawable.ic_check
    DeliveryTick.DELIVERED, DeliveryTick.READ -> R.drawable.ic_done_all
    DeliveryTick.FAILED -> R.drawable.ic_warning
}

/**
 * A null or unknown rawType goes to the else branch and gets a generic attachment label only when
 * media is attached. rich_response without media returns null, so callers fall through to their
 * next fallback.
 */
@StringRes
fun mediaPreviewRes(rawType: String?, hasMedia: Boolean): Int? = when (rawType) {
    "image" -> R.string.preview_photo
    "gif", "video" -> R.string.preview_video
    "ptt", "audio" -> R.string.preview_voice
    "document" -> R.string.preview_document
    "sticker" -> R.string.preview_sticker
    "location" -> R.string.preview_location
    "vcard", "multi_vcard" -> R.string.preview_contact
    "call_log" -> R.string.preview_call
    "rich_response" -> if (hasMedia) R.string.preview_photo else null
    else -> if (hasMedia) R.string.preview_attachment else null
}

/** Session is ready and the account is not marked inactive. */
fun WaAccount.isReadyAndActive(): Boolean = accountStatus == WaAccountStatus.READY && active != false

/** Human label: explicit display name first, else a formatted phone, else "Account". */
fun WaAccount.accountLabel(context: Context): String =
    rawLabel?.trim()?.takeIf { it.isNotEmpty() } ?: phoneLabel() ?: context.getString(R.string.account)

/**
 * A blank number gives null rather than an empty label, which lets accountLabel fall back to the
 * "Account" string.
 */
fun WaAccount.phoneLabel(): String? = phoneNumber?.takeIf { it.isNotBlank() }?.let(PhoneFormatter::formatPhone)

@StringRes
fun WaAccountStatus.textRes(): Int = statusPresentation(this).label

/**
 * The when has no else, so a new UnsupportedKind value fails to compile until it gets a string
 * here.
 */
@StringRes
fun unsupportedTextRes(kind: UnsupportedKind): Int = when (kind) {
    UnsupportedKind.META_AI -> R.string.unsupported_meta_ai
    UnsupportedKind.OTHER -> R.string.unsupported_message
}

/**
 * Preview text for a message: a text message shows its body, a deleted or unsupported message
 * says so, and a media message falls back to its caption, filename or type placeholder.
 */
@Suppress("CyclomaticComplexMethod", "ReturnCount")
fun messagePreview(context: Context, message: ChatMessage): String {
    // Revoked is checked first, so a deleted message never shows its old body or caption.
    if (message.revoked) return context.getString(R.string.message_deleted)
    if (message.kind == MessageKind.TEXT && message.body.isNotBlank()) {
        return MarkdownFormatter.stripMarkdown(message.body)
    }
    // Contacts skip the caption and filename chain and always show the contact placeholder.
    if (message.kind == MessageKind.CONTACT) return context.getString(R.string.preview_contact)
    // For example, an image with no caption, filename or unsupported kind but with a mediaId
    // resolves to preview_photo. With no mediaId and an unknown type, the raw body is the last
    // resort.
    return message.caption
        ?: message.filename
        ?: message.unsupported?.let { context.getString(unsupportedTextRes(it)) }
        ?: mediaPreviewRes(message.rawType, message.mediaId != null)?.let(context::getString)
        ?: message.body
}

/** Sender label — "You" for our own messages, else the sender's name or its WhatsApp id. */
fun senderName(context: Context, message: ChatMessage): String {
    // For our own messages, sentByName takes precedence over the generic "You".
    if (message.fromMe) return message.sentByName ?: context.getString(R.string.you)
    // A name that equals its own digitsOnly form is dropped in favour of formatWaId. Blank names
    // are also dropped after trimming.
    return message.fromName?.trim()?.takeIf { it.isNotEmpty() && it != PhoneNumbers.digitsOnly(it) }
        ?: formatWaId(context, message.fromWaId)
}

/** Display text for a WhatsApp id: formatted phone, else a member label for a LID, else bare digits. */
fun formatWaId(context: Context, jid: String?): String =
    PhoneNumbers.phoneFromJid(jid)?.let(PhoneFormatter::formatPhone) ?: run {
        // A LID has no phone — call that out rather than showing the opaque `…@lid` value.
        when {
            // Reached only when phoneFromJid finds no phone. Anything that is neither a phone nor
            // a LID shows its digits, or "unknown" when it has none.
            PhoneNumbers.isLidJid(jid) -> context.getString(R.string.member)
            else -> PhoneNumbers.digitsOnly(jid).ifEmpty { context.getString(R.string.unknown) }
        }
    }

/**
 * toInt truncates toward zero, so a fractional pixel result is rounded down for positive values.
 */
fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/** Avatar color for an account id, so an account keeps the same color everywhere. */
fun colorIndexFor(accountId: String): Int = hashColorIndex(accountId)

/** Picks a palette color from a djb2 hash of the key's UTF-8 bytes. */
fun hashColorIndex(key: String): Int {
    // Worked example for key "a" (byte 97): 5381 * 33 + 97 = 177670, and 177670 % 10 = 0, giving
    // palette entry 0. An empty key keeps 5381 and picks entry 1.
    var hash = 5381L
    for (byte in key.toByteArray(Charsets.UTF_8)) {
        // The 32-bit mask keeps hash non-negative and below 2^32, so hash * 33 cannot overflow a
        // Long and `% 10` always yields an index from 0 to 9.
        hash = (hash * 33 + (byte.toInt() and 0xff)) and 0xffffffffL
    }
    return AVATAR_PALETTE[(hash % 10).toInt()].toInt()
}

/** First letters of the title's first one/two words — the text shown inside an avatar. */
fun initials(title: String): String {
    // Splits only on single spaces and drops the empty pieces. For example, "  ada  lovelace king
    // " gives "AL", and a blank title gives "?".
    val parts = title.trim().split(" ").filter { it.isNotEmpty() }
    return parts.take(2).map { it.first().uppercase() }.joinToString("").ifEmpty { "?" }
}

/** Label, tone, meaning and suggested action for an account status. */
fun statusPresentation(status: WaAccountStatus): AccountStatusInfo = when (status) {
    // The when covers every status, so a new enum value must be added here before it compiles.
    // Only READY passes null as the action together with true as the last argument.
    WaAccountStatus.READY -> AccountStatusInfo(
        R.string.status_ready, StatusColor.GREEN, R.string.acct_meaning_ready, null, true,
    )

    WaAccountStatus.QR_PENDING -> AccountStatusInfo(
        R.string.status_qr_pending, StatusColor.AMBER, R.string.acct_meaning_qr, RegionStatus.SCAN_QR, false,
    )

    WaAccountStatus.DISCONNECTED -> AccountStatusInfo(
        R.string.status_disconnected, StatusColor.AMBER, R.string.acct_meaning_disconnected, RegionStatus.RECONNECT, false,
    )

    WaAccountStatus.FAILED -> AccountStatusInfo(
        R.string.status_failed, StatusColor.RED, R.string.acct_meaning_failed, RegionStatus.RECONNECT, false,
    )

    WaAccountStatus.LOGGED_OUT -> AccountStatusInfo(
        R.string.status_logged_out, StatusColor.RED, R.string.acct_meaning_logged_out, RegionStatus.SCAN_QR, false,
    )

    WaAccountStatus.INITIALIZING -> AccountStatusInfo(
        R.string.status_starting, StatusColor.BLUE, R.string.acct_meaning_initializing, null, false,
    )

    WaAccountStatus.AUTHENTICATED -> AccountStatusInfo(
        R.string.status_authenticated, StatusColor.BLUE, R.string.acct_meaning_syncing, null, false,
    )

    // PENDING and UNKNOWN share the same grey, not-started presentation with the START action.
    WaAccountStatus.PENDING, WaAccountStatus.UNKNOWN -> AccountStatusInfo(
        R.string.status_not_started, StatusColor.GREY, R.string.acct_meaning_pending, RegionStatus.START, false,
    )
}

/** The action a status points to, or null when [active] is false. */
fun statusIssue(status: WaAccountStatus, active: Boolean): RegionStatus? =
    if (active) statusPresentation(status).action else null

/** Copies [text] to the clipboard, optionally flagged as sensitive. */
fun copyToClipboard(context: Context, text: String, sensitive: Boolean) {
    // The clip has a null label, so only the text is carried.
    val clip = ClipData.newPlainText(null, text)
    if (sensitive) {
        // The property value must be a PersistableBundle, not the Bundle parameter type.
        clip.description.extras = PersistableBundle().apply {
            putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
        }
    }
    // If the clipboard service is unavailable, the safe call skips the copy without any error.
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(clip)
}

/**
 * Sets the pill background drawable first and then tints it, so the tint applies to bg_pill.
 */
fun TextView.stylePill(text: String, @ColorRes textColorRes: Int, @ColorRes tintColorRes: Int) {
    this.text = text
    setTextColor(context.getColor(textColorRes))
    setBackgroundResource(R.drawable.bg_pill)
    backgroundTintList = ColorStateList.valueOf(context.getColor(tintColorRes))
}

/**
 * Works like stylePill, but the text, text color and tint all come from the status table. The
 * label is wrapped in the acct_pill format string.
 */
@Suppress("CyclomaticComplexMethod")
fun TextView.showStatusPill(status: WaAccountStatus) {
    val info = statusPresentation(status)
    text = context.getString(R.string.acct_pill, context.getString(info.label))
    setTextColor(context.getColor(info.tone.textColorRes))
    setBackgroundResource(R.drawable.bg_pill)
    backgroundTintList =
        ColorStateList.valueOf(context.getColor(info.tone.tintColorRes))
}

/** Fills a banner with its tone; the action link shows only when there is a label and a handler. */
fun BannerBinding.bindBanner(banner: Banner, onAction: (() -> Unit)?) {
    // The background and icon are tinted from the tone, and the text color is reused for the icon,
    // title and action.
    val context = layoutBanner.context
    val tone = banner.tone
    val color = context.getColor(tone.textColorRes)
    layoutBanner.backgroundTintList = ColorStateList.valueOf(context.getColor(tone.tintColorRes))
    ivIcon.setImageResource(tone.iconRes)
    ivIcon.imageTintList = ColorStateList.valueOf(color)
    tvTitle.text = banner.title
    // The body stays visible even when banner.text is null; only the title and action can hide.
    tvTitle.visibility = if (banner.title != null) View.VISIBLE else View.GONE
    tvTitle.setTextColor(color)
    tvBody.text = banner.text
    tvAction.text = banner.actionLabel
    tvAction.setTextColor(color)
    tvAction.visibility = if (banner.actionLabel != null && onAction != null) View.VISIBLE else View.GONE
    // The click is bound even while the action is hidden, and the safe call makes it a no-op when
    // onAction is null.
    tvAction.bindClick { onAction?.invoke() }
}

/**
 * Reads workspaces and currentWorkspace once when the sheet opens, so changes made while it is
 * open are not reflected.
 */
fun showWorkspaceSwitcher(fragment: Fragment, mainViewModel: LoginViewModel) {
    val context = fragment.requireContext()
    val sheet = BottomSheetDialog(context)
    val inflater = LayoutInflater.from(context)
    val binding = SheetWorkspaceSwitcherBinding.inflate(inflater)
    val current = mainViewModel.currentWorkspace.value?.id
    for (summary in mainViewModel.workspaces.value) {
        // Inflated with attachToRoot false and added explicitly, so the layout params come from
        // layoutWorkspaces.
        val row = inflater.inflate(R.layout.item_workspace_switcher, binding.layoutWorkspaces, false)
        binding.layoutWorkspaces.addView(row)
        val rowBinding = ItemWorkspaceSwitcherBinding.bind(row)
        rowBinding.tvTile.stylePillBrand(initials(summary.name))
        rowBinding.tvName.text = summary.name
        // count both selects the plural form and fills the format, with role as the first
        // argument. A null accountCount counts as 0.
        val count = summary.accountCount ?: 0
        val role = context.getString(
            if (summary.isAdmin) R.string.workspace_role_admin else R.string.workspace_role_member,
        )
        rowBinding.tvSub.text = context.resources.getQuantityString(R.plurals.switcher_row_sub, count, role, count)
        // INVISIBLE rather than GONE keeps the check's space, so rows stay aligned whether or not
        // they are current.
        rowBinding.ivCheck.visibility = if (summary.id != current) View.INVISIBLE else View.VISIBLE
        rowBinding.root.bindClick {
            // The sheet is dismissed before selectWorkspace runs, the same order choose uses for
            // the create and join rows.
            sheet.dismiss()
            mainViewModel.selectWorkspace(summary)
        }
    }
    fun choose(action: () -> Unit) {
        sheet.dismiss()
        action()
    }
    binding.rowCreate.ivIcon.setImageResource(R.drawable.ic_add)
    binding.rowCreate.tvLabel.setText(R.string.create_workspace)
    binding.rowCreate.root.bindClick { choose { fragment.startCreateWorkspaceFlow() } }
    binding.rowJoin.ivIcon.setImageResource(R.drawable.ic_person_add)
    binding.rowJoin.tvLabel.setText(R.string.join_with_code)
    binding.rowJoin.root.bindClick { choose { fragment.startJoinFlow() } }
    sheet.setContentView(binding.root)
    // Opens fully expanded, and skipCollapsed makes a swipe down hide the sheet instead of
    // stopping half-open.
    sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    sheet.behavior.skipCollapsed = true
    sheet.show()
}

/**
 * Unlike stylePill, this does not set bg_pill, so the tint applies to whatever background the view
 * already has.
 */
internal fun TextView.stylePillBrand(text: String?) {
    this.text = text
    setTextColor(context.getColor(R.color.brand))
    backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.brand_soft))
}

/**
 * The text is always white, and backgroundColor is an already resolved color int, not a resource
 * id.
 */
internal fun TextView.stylePillWithColor(text: String, backgroundColor: Int) {
    this.text = text
    setTextColor(context.getColor(android.R.color.white))
    backgroundTintList = ColorStateList.valueOf(backgroundColor)
}

/**
 * Uses REJECT on API 30 and above and falls back to LONG_PRESS on older releases.
 */
internal fun hapticFeedbackView(view: View) {
    view.performHapticFeedback(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS)
}

/**
 * Uses CONFIRM on API 30 and above and falls back to VIRTUAL_KEY on older releases.
 */
internal fun hapticFeedbackLayout(layout: LinearLayout) {
    layout.performHapticFeedback(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * Only DoneState returns a value, its key. The other events show a toast and return null.
 * effect.count both picks the plural form and fills the message.
 */
internal fun Fragment.handleEffect(effect: UiEvent): String? {
    when (effect) {
        is ToastText -> toast(requireContext(), getString(effect.res, *effect.args.toTypedArray()))
        is PluralText2 -> toast(
            requireContext(),
            resources.getQuantityString(
                R.plurals.devices_signed_out_toast,
                effect.count,
                effect.count,
            ),
        )

        is MessageState -> toast(requireContext(), effect.text)
        is DoneState -> return effect.key
    }
    // Reached after any toast branch.
    return null
}

/**
 * Shows a short toast using the given context.
 */
fun toast(context: Context, text: String) {
    Toast.makeText(
        context,
        text,
        Toast.LENGTH_SHORT,
    ).show()
}
