package app.base

import androidx.activity.result.contract.ActivityResultContracts
import app.action.ActionReference
import app.chat2.UpdatePrompt
import com.google.android.material.snackbar.Snackbar
import com.peltato.console.R
import app.dispatch2.MultiplexedCallback
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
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
     * MainActivity's form: the restart offer once a flexible update has downloaded, and the store
     * page when an update fails.
     */
    constructor(activity: MainActivity, onRestartReady: () -> Unit, onManualUpdate: () -> Unit) :
        this(activity, ActionReference { onRestartReady() }, ActionReference { onManualUpdate() })

    /**
     * Acts on the release check's prompt: an optional update starts Play's flexible flow, a forced
     * one the immediate flow; when Play cannot run a forced update, the release page opens instead.
     */
    suspend fun onPrompt(prompt: UpdatePrompt) {
        if (prompt == UpdatePrompt.NONE) return
        val forced = prompt == UpdatePrompt.FORCED
        if (!checkForUpdate(forced) && forced) onUpdateFailure.invoke()
    }

    /** The user asked to update: Play's flexible flow, or the release page when Play has none to run. */
    suspend fun requestUpdate() {
        if (!checkForUpdate(false)) onUpdateFailure.invoke()
    }

    /**
     * A flexible update has downloaded: a forced release installs at once; otherwise a snackbar
     * offers the restart that installs it, until the user takes it.
     */
    fun promptRestart(forced: Boolean) {
        val manager = updateManagerHolder ?: return
        if (forced) {
            manager.completeUpdate()
            return
        }
        activity.updateHandle?.dismiss()
        activity.updateHandle = Snackbar
            .make(activity.findViewById<android.view.View>(android.R.id.content), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.update_restart) { manager.completeUpdate() }
            .also { it.show() }
    }

    /** Whether the install listener is registered (MainActivity unregisters it when destroyed). */
    var isListening: Boolean
        get() = updateAwaited
        set(value) {
            updateAwaited = value
        }

    /** The update manager, or null where Play cannot provide one. */
    val appUpdateManager: AppUpdateManager? get() = updateManagerHolder

    /**
     * Acts on the update state read when the activity resumes: a flexible update that finished
     * downloading meanwhile is offered for restart, and an immediate update the user left is
     * resumed when the release is forced.
     */
    fun onUpdateInfo(info: AppUpdateInfo, forced: Boolean, manager: AppUpdateManager) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            onFlexibleUpdateDownloaded.invoke()
        } else if (forced &&
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            manager.startUpdateFlowForResult(
                info,
                updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
            )
        }
    }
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

    val installListener = InstallStateListener(this)

    /**
     * The Activity Result API requires registration before the activity is started, so this
     * controller must be constructed early.
     */
    private val updateLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        MultiplexedCallback(this)::onActivityResult,
    )
}
