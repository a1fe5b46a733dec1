package app.chatdetails

import android.view.LayoutInflater
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.login.AccountUiState
import app.ui.binding.EditPageBinding
import app.view.setOnSingleClickListener
import conversation.ActionSucceeded
import app.ui.base.BaseFragment
import com.peltato.console.R
import com.peltato.console.model.ui.Conversation

/**
 * Shared logic for the single-purpose conversation edit pages.
 */
abstract class ConversationBaseFragment : BaseFragment<AccountUiState, EditPageBinding, ChatDetailsViewModel>() {

    /**
     * getItems hands these suspend collectors to the base class.
     */
    private val collectors = arrayListOf<suspend () -> Unit>(::observeEffects, ::observePending)

    final override val items: List<Any?> get() {
        return collectors
    }

    lateinit var kit:QuoteCardKit
    final override val viewModel:ChatDetailsViewModel by activityViewModels()

    /** The Java side's name for [viewModel]. */
    override fun createViewModel(): ChatDetailsViewModel = viewModel

    companion object {
        /** The merged chat handler's case 27: runs the page's pending-state collector in [continuation]. */
        @JvmStatic
        fun collectPending(fragment: ConversationBaseFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            suspend { fragment.observePending() }.startCoroutineUninterceptedOrReturn(continuation)

        /**
         * The merged coroutine router's case 0 and the chat handler's case 28: runs the page's
         * one-off event collector ([observeEffects]) in [continuation].
         */
        @JvmStatic
        fun collectEffects(fragment: ConversationBaseFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            suspend { fragment.observeEffects() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    final override fun setUpViews() {
        // kit is lateinit, so it is set first, before onConversationBound or any later setup step
        // can read it.
        kit = QuoteCardKit(layoutInflater, binding.c)

        binding.d.e.setText(getLabelRes())
        binding.d.c.setOnClickListener { onBackPressed() }

        binding.b.setText(getTitleRes())

         // With no current conversation the page cannot be filled. It navigates up once, guarded
         // by backNavigated, and skips the rest of setup, including the save listener.
         val conversation = viewModel.currentConversation.value ?: run {
            if (!backNavigated) {
                backNavigated = true
                findNavController().navigateUp()
            }
             return
        }

        binding.d.d.text = viewModel.displayTitleOf(
            conversation, getString(R.string.unknown_contact)
        )
        binding.d.d.visibility = View.VISIBLE

        onConversationBound(conversation)

        binding.b.setOnSingleClickListener { submit() }
        updateSaveButton()
    }

    override val titleRes: Int get() {
        return R.string.save
    }


    final override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditPageBinding = EditPageBinding::inflate
    private var backNavigated = false

    // Re-evaluates the save button whenever the pending state changes.
    private suspend fun observePending(): Nothing {
        // collect never completes normally, which is why the return type is Nothing.
        viewModel.pendingState.collect { updateSaveButton() }
    }

    fun updateSaveButton() {
        // Pending updates can arrive while no view exists, so binding is only touched when one
        // does.
        if (view == null) return
        // Save is enabled only with valid input and no request already pending for this id.
        binding.b.isEnabled = hasValidInput() && !viewModel.isPending(getCurrentId())
    }

    /** The rows helper under the name the Java pages read it by (getRows()). */
    val rows: QuoteCardKit get() = kit

    /** Back from the page's header: up in the navigation graph. */
    fun onBackPressed() {
        findNavController().navigateUp()
    }

    /**
     * The view model's one-off events for this page (StateEventCollector case 0 is the same
     * collector): this page's action succeeding closes the page once (backNavigated guards it);
     * its failure is shown inline through [onInputChanged], another action's failure as a toast.
     */
    private suspend fun observeEffects() {
        viewModel.events.collect { event ->
            if (event is ActionSucceeded) {
                if (event.key == getCurrentId() && !backNavigated) {
                    backNavigated = true
                    findNavController().popBackStack()
                }
            } else if (event is ActionFailed) {
                val text = event.text.resolve(requireContext())
                if (event.key == getCurrentId()) onInputChanged(text)
                else android.widget.Toast.makeText(requireContext(), text, android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    protected abstract fun onConversationBound(conversation: Conversation)

    protected abstract fun getLabelRes():Int
    protected abstract fun getCurrentId():String
    protected abstract fun hasValidInput():Boolean
    abstract fun submit()
    abstract fun onInputChanged(text: String?)
}
