package com.peltato.console.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.account.CountdownLambda
import app.account.MobileActionHandler
import app.account.MobileHiltBase
import app.account.MobileStateHandler
import app.account.OtpViewModel
import app.account.VerificationStep
import app.avatar.SmsRetrieverHelper
import app.chat2.Countries
import app.chat2.Country
import app.login.AccountUiState
import app.ui.binding.MobileBinding
import com.peltato.console.R
import com.peltato.console.model.response.User
import databinding.FragmentMobileBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Adds, changes or removes the account's mobile number, after step-up: the summary of the
 * number on file (change, remove), the number step (country, number, send) and the code step (SMS
 * code, read by the SMS Retriever when it arrives; resend after the countdown). Arguments:
 * "action" ("edit" opens the number step, "remove" asks to remove the number) and "ticket" (the
 * step-up ticket the requests go under). The flows are shown by [MobileStateHandler], the clicks
 * handled by [MobileActionHandler].
 */
@AndroidEntryPoint
class MobileFragment : MobileHiltBase<AccountUiState, FragmentMobileBinding, OtpViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMobileBinding =
        FragmentMobileBinding::inflate

    override val viewModel: OtpViewModel by viewModels()

    override fun createViewModel(): OtpViewModel = viewModel

    /** The screen's view model, under the name the click handlers use. */
    fun getScreenViewModel(): OtpViewModel = viewModel

    /** The country the number is entered for; the country sheet changes it. */
    @JvmField
    var selectedCountry: Country = Countries.findCountry(Locale.getDefault().country)

    /** Set once the removal was asked for, so the summary never asks twice. */
    @JvmField
    var removeDialogShown: Boolean = false

    /** Starts the resend countdown when none is running (the code step opens, or a resend). */
    @JvmField
    val resendTimer: ResendTimer = ResendTimer()

    /** [resendTimer], under the name the resend click uses. */
    @JvmField
    val resendCountdown: ResendTimer = resendTimer

    /** Reads the SMS code when it arrives and hands it to [MobileActionHandler] (kind 0). */
    private val smsRetriever = SmsRetrieverHelper(this, MobileActionHandler(this, 0))

    override val observers = arrayListOf<suspend () -> Unit>(
        ::observeNumberError,
        ::observeEffects,
        ::observeCodeError,
        ::observePending,
        ::observeResend,
        ::observeStep,
        ::observeUser,
        ::observeSmsStep,
    )

    suspend fun observeNumberError() = flowOf(viewModel.messages).collect(handler(0))

    suspend fun observeEffects() = flowOf(viewModel.effectFlow).collect(handler(1))

    suspend fun observeCodeError() = flowOf(viewModel.error).collect(handler(2))

    suspend fun observePending() = flowOf(viewModel.pendingKeysFlow).collect(handler(3))

    suspend fun observeResend() = flowOf(viewModel.cooldown).filterNotNull().collect(handler(4))

    suspend fun observeStep() = flowOf(viewModel.step).collect(handler(5))

    /** The number on file, shown on the summary; it also decides whether removal can be asked. */
    suspend fun observeUser() = flowOf(viewModel.user)
        .onEach { viewModel.phoneEntry = (it as? User)?.phone?.takeIf { phone -> phone.isNotBlank() } }
        .collect(handler(6))

    /** The SMS Retriever listens while the code step shows. */
    suspend fun observeSmsStep() = flowOf(viewModel.step).collect { step ->
        if (step == VerificationStep.CODE) smsRetriever.startSmsRetriever()
    }

    /** [MobileStateHandler] of [kind], typed for the view model's (raw, Java) flows. */
    @Suppress("UNCHECKED_CAST")
    private fun handler(kind: Int): FlowCollector<Any?> = MobileStateHandler(this, kind) as FlowCollector<Any?>

    @Suppress("UNCHECKED_CAST")
    private fun flowOf(flow: Flow<*>): Flow<Any?> = flow as Flow<Any?>

    override fun setUpViews() {
        val binding = requireBinding(this)
        binding.header.titleText.setText(R.string.security_mobile)
        binding.rowChange.label.setText(R.string.mobile_change)
        binding.rowRemove.label.setText(R.string.remove)
        binding.btnSend.setText(R.string.mobile_send_code)
        binding.btnConfirm.setText(R.string.mobile_verify)
        binding.btnResend.setText(R.string.mobile_resend)
        binding.btnChangeNumber.setText(R.string.mobile_change)
        binding.dialCode.text = getString(R.string.dial_code_format, flagOf(selectedCountry.region), selectedCountry.dialCode)
        refreshUi()
    }

    override fun setUpListeners() {
        val binding = requireBinding(this)
        binding.rowChange.root.setOnClickListener { MobileActionHandler(this, 2).invoke(it) }
        binding.rowRemove.root.setOnClickListener { MobileActionHandler(this, 3).invoke(it) }
        binding.btnCountry.setOnClickListener { MobileActionHandler(this, 4).invoke(it) }
        binding.btnSend.setOnClickListener { MobileActionHandler(this, 5).invoke(it) }
        binding.btnConfirm.setOnClickListener { MobileActionHandler(this, 7).invoke(it) }
        binding.btnResend.setOnClickListener { MobileActionHandler(this, 8).invoke(it) }
        binding.btnChangeNumber.setOnClickListener { MobileActionHandler(this, 9).invoke(it) }
        binding.etNumber.doAfterTextChanged {
            // An edit clears the number's error.
            @Suppress("UNCHECKED_CAST")
            (viewModel.messages as MutableStateFlow<Any?>).value = null
            validate()
        }
        binding.codeBoxes.setOnCodeChanged { refreshUi() }
        // A complete code is checked without a tap on verify.
        binding.codeBoxes.setOnCodeComplete { code -> viewModel.verifyCode(code as String) }
    }

    override fun onFirstLoad() {
        val args = arguments
        args?.getString("ticket")?.let { viewModel.requestId = it }
        if (viewModel.step.value == null) {
            val onFile = (mainViewModel.userStateFlow.value as? User)?.phone?.takeIf { it.isNotBlank() }
            viewModel.phoneEntry = onFile
            // Editing, or no number on file yet, starts at the number; otherwise at the summary.
            @Suppress("UNCHECKED_CAST")
            (viewModel.stepFlow as MutableStateFlow<Any?>).value =
                if (args?.getString("action") == "edit" || onFile == null) VerificationStep.NUMBER else VerificationStep.SUMMARY
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        onFirstLoad()
    }

    /** Enables the buttons from the pending requests and the inputs. */
    fun refreshUi() {
        val binding = binding ?: return
        val pending = viewModel.pendingKeysFlow.value
        val sending = pending.contains("send")
        binding.btnSend.isEnabled = !sending && !binding.etNumber.text.isNullOrBlank()
        binding.btnCountry.isEnabled = !sending
        binding.btnConfirm.isEnabled = !pending.contains("verify") && (binding.codeBoxes.getCode()?.length ?: 0) >= 6
        binding.btnResend.isEnabled = !sending
        binding.rowRemove.root.isEnabled = !pending.contains("remove")
    }

    /** Sends the code to the typed number (the send button's click). */
    fun submit() {
        MobileActionHandler(this, 5).invoke(requireBinding(this).btnSend)
    }

    /** Re-checks the inputs after an edit. */
    fun validate() = refreshUi()

    /** Leaves the screen. */
    fun finish() {
        findNavController().navigateUp()
    }

    /** The resend countdown: starts one (60 s) on the view model unless one is running. */
    inner class ResendTimer {
        fun start() {
            val vm = viewModel
            if (vm.resendJob?.isActive == true) return
            vm.resendJob = vm.viewModelScope.launch { CountdownLambda(60, vm, null, 3).invoke(this) }
        }
    }

    companion object {
        /** The flag emoji of a two-letter [region] (its regional indicator symbols). */
        private fun flagOf(region: String): String =
            region.uppercase(Locale.ROOT).map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")

        /** The screen's binding, for the Java handlers; only while the view exists. */
        @JvmStatic
        fun requireBinding(fragment: MobileFragment): MobileBinding = fragment.binding!!
    }
}
