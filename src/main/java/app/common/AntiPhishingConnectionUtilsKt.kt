package app.common

import androidx.core.view.isVisible
import com.peltato.console.presentation.account.AntiPhishingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The anti-phishing screen's step after a save (AntiPhishingCollector, on the "save" effect; the
 * case [kind] 6 is the one the screen starts): the signed-in user is loaded again (GET auth/me),
 * so the summary shows the stored code, then the progress line the collector showed goes.
 */
class AntiPhishingConnectionUtilsKt(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: AntiPhishingFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.api.userRepository.fetchAndStoreUser()
        fragment.binding?.progressView?.isVisible = false
    }
}
