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
