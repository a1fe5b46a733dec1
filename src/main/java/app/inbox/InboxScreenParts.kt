@file:JvmName("InboxScreenParts")

package app.inbox

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.account2.AppHelpers
import app.avatar.AccountStatusInfo
import app.support2.MultiActionHelper
import app.ui.binding.SectionCardBinding
import com.peltato.console.R
import participants.ParticipantRow

/** A section card's row container ([SectionCardBinding.getBody]). */
val SectionCardBinding.rows: LinearLayout get() = body

/** Whether a create is running ([CreateGroupUi.creating]). */
val CreateGroupUi.isCreating: Boolean get() = creating

/** The status line's text ([AccountStatusInfo.label]). */
val AccountStatusInfo.textRes: Int get() = label

/** The text the create-group sheet shows for this error, as CreateGroupResultHandler words it. */
fun AppHelpers.createGroupErrorText(context: Context): String = when (this) {
    EventTypeTable -> context.getString(R.string.create_group_gateway_down)
    is ServerMessage -> message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.create_group_failed)
    else -> context.getString(R.string.create_group_failed)
}

/** Why a participant was not added: a known refusal's text, else the server's own words. */
class RefusalReason(@StringRes val labelRes: Int?, val label: String?)

/** The refused participant, for display (its phone, or the number part of its jid). */
val ParticipantRow.name: String get() = label

/**
 * Why this participant was refused: the server's reason when it gave one; otherwise the text
 * for the WhatsApp code (403 privacy settings, 404 not on WhatsApp, 409 already a member).
 */
val ParticipantRow.author: RefusalReason
    get() {
        val text = reason?.takeIf { it.isNotBlank() }
        if (text != null) return RefusalReason(null, text)
        val res = when (code) {
            403 -> R.string.group_refused_privacy
            404 -> R.string.group_refused_not_found
            409 -> R.string.group_refused_already_member
            else -> R.string.group_refused_other
        }
        return RefusalReason(res, null)
    }

/**
 * A list-state message with an icon (app.state.ListStateRenderer); [actionLabel] and [action]
 * add the primary button when both are given.
 */
fun MultiActionHelper.showMessageWithDefaults(
    iconRes: Int,
    title: String,
    message: String,
    actionLabel: String? = null,
    action: (() -> Unit)? = null
) = showMessage(iconRes, title, message, actionLabel, null, action)
