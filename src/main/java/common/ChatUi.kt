package common

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.avatar.AccountStatusInfo
import app.avatar.RegionStatus
import app.avatar.accountLabel
import app.avatar.colorIndexFor
import app.avatar.statusIssue
import app.avatar.statusPresentation
import app.avatar.textRes
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.ui.ChatMessage

/**
 * The chat screen's display helpers, in the object form that screen calls them in; each is the
 * ChatUtilsKt helper (app.avatar) of the same meaning.
 */
object ChatUi {
    /** Label, tone, meaning and suggested action for an account status. */
    fun statusInfo(status: WaAccountStatus): AccountStatusInfo = statusPresentation(status)

    /** The action to offer for [status], or null when [canManage] is false or none is needed. */
    fun actionFor(status: WaAccountStatus, canManage: Boolean): RegionStatus? = statusIssue(status, canManage)

    /** The account's name as the screens show it. */
    fun accountLabel(account: WaAccount, context: Context): String = account.accountLabel(context)

    /** The palette color for [id], the same everywhere the id shows. */
    @ColorInt
    fun avatarColor(id: String): Int = colorIndexFor(id)

    /** The initials a letter avatar shows for [title]. */
    fun initials(title: String): String = app.avatar.initials(title)

    /** Whether the account's connection is READY. */
    fun isReady(account: WaAccount): Boolean = account.accountStatus == WaAccountStatus.READY

    /** The status's label, such as "Ready" or "Disconnected". */
    @StringRes
    fun statusLabelRes(status: WaAccountStatus): Int = status.textRes()

    /** One-line preview of [message], as the chat list and the pinned bar show it. */
    fun messagePreview(context: Context, message: ChatMessage): String = app.avatar.messagePreview(context, message)
}
