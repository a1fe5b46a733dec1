package app.auth

import androidx.navigation.PopUpToBuilder
import app.api.AuthHeaderInterceptor
import app.chat2.DateFormats
import com.peltato.console.model.response.OkUnreadMute
import com.peltato.console.model.response.OkWorkspaceCommand
import com.peltato.console.model.response.OkWorkspaceWebhook
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountEvent
import com.peltato.console.model.response.WaOutboundRow
import com.peltato.console.model.ui.ChatCopy
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageStatus
import com.peltato.console.model.ui.NotificationPrefs
import kotlin.math.max

/** Small one-argument mapping lambdas, picked by [kind]; many only consume their argument. */
internal fun uiMappingFunction(kind: Int, value: Any?): Any? =
    when (kind) {
        0, 1, 2, 3 -> Unit
        4 -> (value as OkUnreadMute).unreadMuteNumbers
        5 -> Unit
        6 -> (value as OkWorkspaceCommand).command
        7 -> (value as OkWorkspaceWebhook).webhook
        // A type test rather than a cast, so any value, including null, gives a Boolean without
        // throwing.
        8 -> value is AuthHeaderInterceptor
        9 -> NotificationPrefs.DEFAULT
        10 -> Unit
        // Sets inclusive on the passed builder in place, so the popUpTo destination is removed as
        // well.
        11, 12 -> {
            (value as PopUpToBuilder).inclusive = true
            Unit
        }
        // Status, error and failed change together, so the copy carries no earlier failure.
        13 -> (value as ChatMessage).copy(status = MessageStatus.PENDING, failReason = null, expired = false)
        14, 15 -> (value as ChatMessage).copy(revoked = true)
        16, 17, 18, 19 -> Unit
        20 -> DateFormats.formatTimestamp((value as WaAccountEvent).createdAt)
        21, 22 -> Unit
        23 -> DateFormats.formatTimestamp((value as WaOutboundRow).createdAt)
        24 -> (value as Conversation).displayTitle
        25 -> (value as ChatCopy).accountId
        26 -> (value as WaAccount).id
        27 -> Unit
        28 -> (value as Conversation).copy(unread = 0)
        else -> {
            // Every kind above 28 lands here, so value must be a Conversation or the cast throws;
            // unread 0 becomes 1, and 5 stays 5.
            val conversation = value as Conversation
            // Keeps the chat marked as unread with at least one message.
            conversation.copy(unread = max(conversation.unread, 1))
        }
    }

/**
 * [uiMappingFunction] of one [kind] as a function object, the form the callers hand to mappers,
 * navigation builders and list helpers.
 */
class UiMappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = uiMappingFunction(kind, value)

    companion object {
        /**
         * Shows [error] in [textView] (a null error hides and clears it), a code mismatch as
         * [mismatchRes]; the same as [app.account2.AppHelpers.setStatusText].
         */
        @JvmStatic
        fun showError(textView: android.widget.TextView, error: app.login.FieldError?, context: android.content.Context, mismatchRes: Int) =
            app.account2.AppHelpers.setStatusText(textView, error, context, mismatchRes)
    }
}
