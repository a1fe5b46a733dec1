package app.base

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Follows a flexible update the controller started: once it has downloaded, the controller's
 * restart offer runs.
 */
class InstallStateListener(private val controller: InAppUpdateController) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            controller.onFlexibleUpdateDownloaded.invoke()
        }
    }
}
