package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The resend countdown of the mobile-number screen ([OtpViewModel.onCodeSent]): counts
 * [OtpViewModel.cooldownState] down from [seconds] to 0, one step a second. [kind] is the merged
 * lambda's index the Java call passes (always 3 there).
 */
class CountdownLambda(
    private val seconds: Int,
    private val viewModel: OtpViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val cooldown = viewModel.cooldownState as kotlinx.coroutines.flow.MutableStateFlow<Int?>
        for (left in seconds downTo 1) {
            cooldown.value = left
            delay(1000L)
        }
        cooldown.value = 0
    }
}
