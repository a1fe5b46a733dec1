package app.chat3

import androidx.navigation.fragment.findNavController
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.presentation.chat.ChatFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/*
 * The chat screen's observers in the form the merged lambdas (ChatActionHandler2 cases 9, 10,
 * 15 and 18) write them: each combines some of ChatViewModel's flows and hands every change to
 * a CrmLinkClickListener, which does what the matching ChatFragment observer does
 * (observeDeleted, observeUndelivered, observeReply and observeHeader). The flows are
 * ChatViewModel's own, under the names those cases read.
 */

/** The chat's "deleted" state: true once the chat no longer exists (case 9). */
internal val ChatViewModel.uiEvents: StateFlow<Boolean> get() = deleted

/** The media key that is playing now; rows show its playback (case 10). */
internal val ChatViewModel.audio: StateFlow<String?> get() = activeMedia

/** Member names for showing mentions by name (case 10). */
internal val ChatViewModel.mentions: StateFlow<Map<String, String>> get() = mentionNames

/** The message whose action menu is open (case 10). */
internal val ChatViewModel.selectionState: StateFlow<ChatMessage?> get() = selectedMessageState

/** The chat's account; the composer's block state and the header read it (cases 15 and 18). */
internal val ChatViewModel.accountName: StateFlow<Any?> get() = accountState

/** "typing" or "recording" while the other side does so (cases 15 and 18). */
internal val ChatViewModel.typingFlow: StateFlow<String?> get() = presence

/** The header's title, set as the chat's name resolves (case 18). */
internal val ChatViewModel.conversationState: StateFlow<String?> get() = header

/** The account's users, for the header's assignment subtitle (case 18). */
internal val ChatViewModel.labelsState: StateFlow<Any?> get() = accountUsers

/** The five-flow combine step of case 10: the latest values, in the order given. */
class FunctionReference2Holder(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> List<Any?> {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): List<Any?> = listOf(a, b, c, d, e)
}

/** The five-flow combine step of case 18 (the header's sources): the latest values, in order. */
class ChatStateCombiner(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> List<Any?> {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): List<Any?> = listOf(a, b, c, d, e)
}

/**
 * Applies one change of the chat screen's combined state to [fragment]; [kind] selects which:
 * 4 closes the screen once the chat is deleted, 5 renders the header, 7 renders the composer's
 * block state and 10 rebinds every message row.
 */
class CrmLinkClickListener(
    private val fragment: ChatFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val viewModel = fragment.createViewModel()
        when (kind) {
            4 -> if (value == true) fragment.findNavController().navigateUp()
            5 -> fragment.renderHeader(viewModel.conversation, viewModel.account, viewModel.presence.value)
            7 -> fragment.renderBlockState(viewModel.account)
            10 -> fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount)
            else -> throw IllegalArgumentException("unknown chat observer kind $kind")
        }
    }
}

/** A flow under the field name the Java listeners read it by (`messagesFlow.stateFlow`). */
class FlowHolder(@JvmField val stateFlow: StateFlow<*>)
