package app.base

import androidx.activity.result.contract.ActivityResultContracts
import app.action.ActionReference
import app.dispatch2.MultiplexedCallback
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.peltato.console.presentation.main.MainActivity
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

/**
 * Controls in-app updates.
 */
class InAppUpdateController(
    val activity: MainActivity,
    val onFlexibleUpdateDownloaded: ActionReference,
    val onUpdateFailure: ActionReference,
) {
    /**
     * Created once, on first use; null makes checkForUpdate return false without querying
     * anything.
     */
    private val updateManagerHolder: AppUpdateManager? by lazy { activity.createUpdateManager() }

    private fun registerListener(updateManager: AppUpdateManager) {
        // Registers the install listener at most once per controller, however often a flexible
        // update is started.
        if (updateAwaited) return
        updateManager.registerListener(installListener)
        updateAwaited = true
    }

    private var updateAwaited = false

    /**
     * Checks for an update and starts the update flow if the platform allows it.
     * Returns whether the update flow was started.
     */
    suspend fun checkForUpdate(eagerUpdate: Boolean): Boolean {
        val updateManager = updateManagerHolder ?: return false
        try {
            // A failed lookup throws here and ends in the generic catch below, returning false.
            val appUpdateInfo = updateManager.appUpdateInfo.await()
            // checks that an update is available, or that an immediate update is already in progress
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                (eagerUpdate &&
                        appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            ) {
                // checks that the platform will allow the specified type of update
                if (appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateOptions.newBuilder(if (eagerUpdate) 1 else 0).build()
                    )
                ) {
                    if (!eagerUpdate) {
                        // If not the case, the immediate update is started and no listening required.
                        // If a flexible update is awaited, the update status is reported via the installListener.
                        registerListener(updateManager)
                    }
                    val options = AppUpdateOptions.newBuilder(if (eagerUpdate) 1 else 0).build()
                    return updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateLauncher,
                        options,
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into a false result by the catch
            // below.
            throw e
        } catch (e: Exception) {
            return false
        }
        return false
    }

    private val installListener = InstallStateListener(this)

    /**
     * The Activity Result API requires registration before the activity is started, so this
     * controller must be constructed early.
     */
    private val updateLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        MultiplexedCallback(this),
    )
}
