package app.chatdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.login.AccountUiState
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

    final override fun getItems(): List<suspend () -> Unit> {
        return collectors
    }

    lateinit var kit:QuoteCardKit
    final override val viewModel:ChatDetailsViewModel by activityViewModels()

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

    open fun getTitleRes():Int{
        return R.string.save
    }


    final override val effectDispatcher: (LayoutInflater, ViewGroup?, Boolean) -> EditPageBinding = EditPageBinding::inflate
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

    protected abstract fun onConversationBound(conversation: Conversation)

    protected abstract fun getLabelRes():Int
    protected abstract fun getCurrentId():String
    protected abstract fun hasValidInput():Boolean
    protected abstract fun submit()
    abstract fun onInputChanged(text: String)
}
