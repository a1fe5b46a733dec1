package chats

import app.avatar.CardRows
import app.chats.BroadcastClickHandler
import com.peltato.console.presentation.more.BroadcastFragment
import androidx.navigation.fragment.findNavController
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.avatar.handleEffect
import app.base.LoginViewModel
import app.login.AccountUiState
import app.ui.base.HiltFragment
import app.ui.binding.ReadPageBinding
import com.peltato.console.R

/**
 * Base of the broadcast result page (a titled page of rows): [kit] is the shared broadcast view
 * model, [pageTitleRes] the title; [render] shows the last send.
 */
abstract class BroadcastFragmentBase<VM : SendViewModel> : HiltFragment<AccountUiState, ReadPageBinding, VM>() {

    /** The page's view model. */
    abstract val kit: VM

    /** The page title's string resource. */
    abstract val pageTitleRes: Int

    /** The activity's shared view model (the selected workspace). */
    val scopeViewModel: LoginViewModel get() = loginViewModel

    override fun createBindingInflater(): Function3<*, *, *, *> = app.chats.ReadPageBindingInflater.INSTANCE

    override fun setUpViews() {
        binding.header.titleText.setText(pageTitleRes)
        binding.header.backButton?.setOnClickListener { findNavController().navigateUp() }
        rows = null
    }

    /** The page's rows (binding.content), made again with each view. */
    private var rows: CardRows? = null

    fun cardRows(): CardRows = rows ?: CardRows(layoutInflater, binding.content).also { rows = it }

    /**
     * Shows the last send (banners, the numbers not sent), the limits and the "New broadcast"
     * button, as the page's render collector (BroadcastClickHandler kind 1) draws them.
     */
    suspend fun render(@Suppress("UNUSED_PARAMETER") state: BroadcastRender) {
        BroadcastClickHandler(this as BroadcastFragment, 1).emit(Unit)
    }

    /** Shows an effect of the view model (messages). */
    fun handleEffect(effect: UiEvent) {
        (this as androidx.fragment.app.Fragment).handleEffect(effect)
    }
}
