package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/**
 * A resend countdown ([runCountdown]) as the coroutine block the Java view models launch: from
 * [seconds] down to 0 in the resend flow of [viewModel] (VerifyViewModel.resendSeconds; the
 * sign-in screen's SignInViewModel.countdownFlow; the `attempts` flow of the other code screens'
 * view models, e.g. AuthCodeViewModel). [kind] is the merged lambda's index the Java calls pass.
 */
class CountdownCoroutine(
    private val seconds: Int,
    private val viewModel: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = when (viewModel) {
            is VerifyViewModel -> viewModel.resendSeconds
            is app.login.SignInViewModel -> viewModel.countdownFlow
            is ResultHandlingViewModel -> viewModel.attempts as MutableStateFlow<Int>
            else -> throw IllegalArgumentException("CountdownCoroutine: no resend countdown in ${viewModel::class.java.name}")
        }
        runCountdown(flow, seconds)
    }
}
