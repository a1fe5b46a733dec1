package chats

import android.widget.TextView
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
    }

    /** Shows the last send: its summary, a failure's message, then one line per number. */
    fun render(state: BroadcastRender) {
        val content = binding.content
        content.removeAllViews()
        val context = requireContext()
        fun line(text: String) = content.addView(TextView(context).apply { this.text = text })
        val status = state.status
        if (status == null && state.error == null) {
            line(getString(R.string.broadcast_empty))
            return
        }
        if (status != null) line(getString(R.string.broadcast_summary, status.sent, status.total))
        state.error?.let(::line)
        for (row in state.results) {
            line(
                if (row.ok) getString(R.string.broadcast_row_sent, row.to)
                else getString(R.string.broadcast_row_failed, row.to, row.error.orEmpty()),
            )
        }
    }

    /** Shows an effect of the view model (messages). */
    fun handleEffect(effect: UiEvent) {
        (this as androidx.fragment.app.Fragment).handleEffect(effect)
    }
}
