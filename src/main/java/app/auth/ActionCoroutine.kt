package app.auth

import app.account.OtpViewModel
import app.dispatch2.safeApiCall
import app.ui.base.Success
import com.peltato.console.model.request.MobileRequest
import com.peltato.console.model.request.MutedRequest
import kotlin.coroutines.Continuation

/**
 * Two merged request bodies. Built from a session manager it mutes (or, without a duration,
 * unmutes) chat [second] of account [first] (POST accounts/{a}/chats/{c}/mute). Built from the
 * mobile-number screen's view model it sends the SMS code for phone [second] under the step-up
 * ticket [first] (POST auth/mobile/code); a sent code records the number (the code check and the
 * resend send it) and starts the resend cooldown the server gives
 * (60 s without one) and any failure is shown by the view model.
 */
class ActionCoroutine private constructor(
    private val manager: SessionManager?,
    private val viewModel: OtpViewModel?,
    private val first: String,
    private val second: String,
    private val muted: Boolean,
    private val duration: String?,
    /** Set for a resend; the screen keeps the step it is on then ([OtpViewModel.onCodeSent]). */
    val isResend: Boolean,
    val kind: Int,
) : suspend () -> Any? {

    constructor(
        manager: SessionManager,
        accountId: String,
        chatId: String,
        muted: Boolean,
        duration: String?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(manager, null, accountId, chatId, muted, duration, false, kind)

    constructor(
        isResend: Boolean,
        viewModel: OtpViewModel,
        ticket: String,
        phone: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(null, viewModel, ticket, phone, false, null, isResend, 0)

    override suspend fun invoke(): Any? {
        if (manager != null) {
            return manager.apiService.muteChat(first, second, MutedRequest(muted, duration))
        }
        val vm = viewModel!!
        val api = vm.api.userRepository.api
        val result = safeApiCall({ api.sendMobileCode(MobileRequest(first, second)) }, true)
        if (result is Success) {
            vm.setPhone(second)
            OtpViewModel.onCodeSent(vm, first, result.value.resendInSec ?: 60)
        } else {
            vm.showResult(result)
        }
        return Unit
    }
}
