package app.sheets

import android.content.Context
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.chat3.MessageEditHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peltato.console.R
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.presentation.chat.ChatFragment

/**
 * The message menu's reaction bar: the emoji row that marks [ownReaction] and reacts through the
 * handler (app.workspace.ClickHandler case 7; its constructor takes the reaction before the
 * handler).
 */
typealias ReactionHeader = app.workspace.ClickHandler

/**
 * The message menu's "Edit" row ([kind] 2): a dialog with the message text; the edited text is
 * saved through [MessageEditHandler] (case 1: edits the row and sends POST …/messages/edit).
 */
class ContextMessageAction(
    private val context: Context,
    private val message: ChatMessage,
    private val fragment: ChatFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val input = EditText(context)
        input.setText(message.body)
        input.setSelection(message.body.length)
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.edit)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                MessageEditHandler(fragment, message, 1).invoke(input.text.toString())
            }
            .show()
    }
}

/**
 * The message menu's "Message info" row ([kind] 2): opens the info screen for an own message with
 * its preview, send time and the delivery and read times known so far.
 */
class ConversationMessageAction(
    private val fragment: ChatFragment,
    private val context: Context,
    private val message: ChatMessage,
    private val conversation: Conversation,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val args = bundleOf(
            "preview" to app.avatar.messagePreview(context, message),
            "sent_ms" to message.tsMs,
            "delivered_at" to message.deliveredAt,
            "read_at" to message.readAt,
            "group" to conversation.isGroup,
        )
        fragment.findNavController().navigate(R.id.messageInfoFragment, args)
    }
}
