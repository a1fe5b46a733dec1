package com.peltato.console.presentation.account

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.peltato.console.R
import com.peltato.console.presentation.CodeBoxesView
import app.ui.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.account.HiltInjectedFragment
import app.avatar.BannerLevel
import ui.Dimens
import app.avatar.Notice
import util.setClickListener
import app.chats.FlowViewModel
import app.account.AuthenticatorOffClickHandler

/**
 * Security → Authenticator app (off): the user types the 6-digit code into
 * [CodeBoxesView] and confirms with a destructive button.
 */
@AndroidEntryPoint
class AuthenticatorOffFragment : HiltInjectedFragment<FlowViewModel>() {

    lateinit var boxes: CodeBoxesView

    private var codeError: TextView? = null

    private var buttonTint: ColorStateList? = null

    /** [codeError] under the name AuthenticatorOffFlowCollector shows a refused code in. */
    lateinit var error: TextView

    /** Set once the page has closed after turning off, so a repeated done event pops only this page. */
    @JvmField
    var navigatedBack = false

    override val viewModel: FlowViewModel by viewModels()

    /** [viewModel]'s lazy, as AuthenticatorOffClickHandler reads it. */
    @JvmField
    val viewModelLazy: Lazy<FlowViewModel> = lazy { viewModel }

    override val titleRes: Int = R.string.p4_auth_off_title

    override val observers = arrayListOf<suspend () -> Unit>(
        ::observePending, ::observeEffects,
    )

    private suspend fun observePending() {
        viewModel.pendingKeys.collect { updateButtonStates() }
    }

    override fun onResume() {
        super.onResume()
        boxes.refresh()
    }

    override fun setUpViews() {
        super.setUpViews()
        val ctx = requireContext()
        val copy = getString(R.string.p4_auth_off_intro)
        pages.addIntro(copy)
        boxes = CodeBoxesView(ctx, null)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // The 16 dp top margin keeps the boxes apart from the intro text.
        params.topMargin = Dimens.dp(ctx, 16)
        binding.container.addView(boxes, params)
        // Starts empty and GONE, so it takes no space until an error message is shown; kept in
        // codeError.
        val errorView = pages.addText("")
        errorView.setTextColor(ctx.getColor(R.color.danger))
        errorView.visibility = View.GONE
        codeError = errorView
        error = errorView
        pages.addSpacer(16)
        val warning = getString(R.string.p4_auth_off_warning)
        val warningTitle = getString(R.string.p4_auth_off_warning_title)
        pages.addInlineNotice(Notice(BannerLevel.WARNING, warning, warningTitle))
        binding.btnSend.setText(R.string.p4_auth_off_button)
        // The first matching state wins, so the empty set must stay last; it matches every state
        // that is not enabled.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(),
        )
        val enabledColor = ctx.getColor(R.color.destructive)
        // Keep the button's own disabled color; fall back to the muted color without a tint.
        val mutedColor = binding.btnSend.backgroundTintList?.getColorForState(
            intArrayOf(-android.R.attr.state_enabled), 0,
        ) ?: ctx.getColor(R.color.muted)
        // Index-aligned with states: destructive when enabled, muted otherwise.
        val colors = intArrayOf(enabledColor, mutedColor)
        buttonTint = ColorStateList(states, colors)
        binding.btnSend.backgroundTintList = buttonTint
        // Applies the rule once at setup, so the button starts disabled while the boxes are empty.
        updateButtonStates()
    }

    override fun setUpListeners() {
        // Every change to the boxes re-runs the check.
        boxes.setOnCodeChanged(AuthenticatorOffClickHandler(this, 0))
        // Sends the code as entered; the button is enabled only at exactly 6 digits.
        binding.btnSend.setClickListener { AuthenticatorOffClickHandler(this, 1).invoke(binding.btnSend) }
    }


    override fun createViewModel(): BaseViewModel = viewModel

    /** Locks the boxes while "totp_off" is pending; confirm needs exactly 6 digits. */
    fun updateButtonStates() {
        // May run before the views exist.
        if (view == null) return
        val pending = viewModel.pendingKeys.value.contains("totp_off")
        boxes.isEnabled = !pending
        // Exactly 6: five or seven digits both keep the button disabled.
        binding.btnSend.isEnabled = !pending && boxes.code.length == 6
    }
}
