/*
 * ChatDetailsAction2 is a no-argument callback for the chat details screen, and its integer code
 * picks what happens when it runs. Some codes navigate with the fragment's nav controller, and
 * others start a load on the view model returned by createViewModel. Codes 5 and 10 open confirm
 * sheets whose onConfirm is another instance of this class with a follow-up code: 5 leads to 14
 * and 10 leads to 13. Any code not listed, including a negative one, opens the tags editor.
 */
package app.chatdetails

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.peltato.console.R
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment
import app.chatdetails.sheets.ConfirmSheets
import app.shared.ChatFlagJob
import kotlinx.coroutines.launch

/**
 * Pairing the fragment with a code lets an action be passed anywhere a plain () -> Unit is
 * expected, such as a sheet's onConfirm.
 */
class ChatDetailsAction2(
    val callerFn: ChatDetailsFragment,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val viewModel = callerFn.createViewModel()
                val conversation = viewModel.currentConversation()
                // With no conversation on screen the tap does nothing.
                if (conversation != null) {
                    val pinned = !conversation.pinned
                    // The flipped pin is written to the view model's state before the job starts,
                    // so the screen shows it at once; updateConversation drops it if another chat
                    // has replaced this one.
                    viewModel.updateConversation(conversation.copy(pinned = pinned))
                    // This launches directly rather than through runAction, so it isn't blocked by
                    // a running "action" key.
                    viewModel.viewModelScope.launch(
                        block = ConversationFlagJob(viewModel, conversation, pinned, null, 1)
                    )
                }
            }
            1 -> callerFn.findNavController().navigate(R.id.addCustomerFragment, null, null)

            2 -> callerFn.createViewModel().loadActivity()
            3 -> callerFn.createViewModel().loadActivity()

            4 -> callerFn.findNavController().navigate(R.id.addCustomerFragment, null, null)
            5 -> {
                val context = callerFn.requireContext()
                val title = callerFn.getString(R.string.leave_group_title)
                val message = callerFn.getString(R.string.leave_group_message_fallback)
                val confirmText = callerFn.getString(R.string.leave)
                ConfirmSheets.show(
                    context, title, message, confirmText, true,
                    iconRes = R.drawable.ic_leave,
                    onConfirm = ChatDetailsAction2(callerFn, 14)
                )
            }

            6 -> callerFn.createViewModel().loadGroupDetails(false)
            7 -> callerFn.createViewModel().loadGroupDetails(true)
            8 -> callerFn.createViewModel().loadMembers()

            9 -> {
                val title = callerFn.getString(R.string.add_members)
                val message = callerFn.getString(R.string.add_members_hint)
                val label = callerFn.getString(R.string.phone)
                // The sheet is keyed "add_members", starts with an empty value, and sends its
                // input to ChatDetailsInputAction with code 3.
                callerFn.showEditSheet(
                    "add_members", title, message, label, "",
                    callerFn.getString(R.string.add_members_placeholder), false, null,
                    onSubmit = ChatDetailsInputAction(callerFn, 3)
                )
            }

            10 -> {
                val context = callerFn.requireContext()
                val title = callerFn.getString(R.string.delete_chat_title)
                val message = callerFn.getString(R.string.delete_chat_message)
                val confirmText = callerFn.getString(R.string.delete)
                ConfirmSheets.show(
                    context, title, message, confirmText, true,
                    iconRes = R.drawable.ic_trash,
                    onConfirm = ChatDetailsAction2(callerFn, 13)
                )
            }

            11 -> callerFn.findNavController().navigate(R.id.workspaceCrmFragment, null, null)
            12 -> {
                val viewModel = callerFn.createViewModel()
                val conversation = viewModel.currentConversation()
                if (conversation != null) {
                    val archived = !conversation.archived
                    // All of codes 12, 13 and 14 share the key "action", so while one of them
                    // runs, the others and repeats are ignored.
                    viewModel.runAction("action", ChatFlagJob(viewModel, conversation, archived, null, 2))
                }
            }
            // This code is reached only through the delete-chat sheet of code 10.
            13 -> {
                val viewModel = callerFn.createViewModel()
                val conversation = viewModel.currentConversation()
                if (conversation != null) {
                    viewModel.runAction("action", ConversationActionJob(viewModel, conversation, null, 0))
                }
            }
            // This code is reached only through the leave-group sheet of code 5.
            14 -> {
                val viewModel = callerFn.createViewModel()
                val conversation = viewModel.currentConversation()
                if (conversation != null) {
                    viewModel.runAction("action", ConversationActionJob(viewModel, conversation, null, 1))
                }
            }
            15 -> callerFn.createViewModel().loadJoinRequests()
            16 -> callerFn.findNavController().navigate(R.id.noteEditFragment, null, null)

            17 -> callerFn.findNavController().navigate(R.id.noteEditFragment, null, null)

            else -> callerFn.findNavController().navigate(R.id.tagsEditFragment, null, null)
        }
    }
}
