package app.chat

import android.view.View
import app.ui.binding.ScanBinding
import com.peltato.console.presentation.scan.ScanFragment
import kotlinx.coroutines.delay
import notification.ChatNotifier

internal suspend fun ScanFragment.hideAfterDelay() {
    // Three seconds; binding!! throws if the view is gone by then.
    delay(3000)
    (binding!! as ScanBinding).hint.visibility = View.GONE
}

internal suspend fun ScanFragment.cancelAfterTimeout() {
    // Two minutes; no timeout is shown while the camera is unavailable.
    delay(120000)
    if (!cameraUnavailable)
        ChatNotifier.notifier(this).showTimeout()
}

/**
 * The scanner's timed jobs as the suspend block its Java callbacks launch: [kind] 0 hides the
 * "not our code" notice after three seconds ([hideAfterDelay]); any other kind ends the scan after
 * two minutes without a code ([cancelAfterTimeout]).
 */
class ScanTimeoutAction(
    private val fragment: ScanFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind == 0) fragment.hideAfterDelay() else fragment.cancelAfterTimeout()
    }
}
