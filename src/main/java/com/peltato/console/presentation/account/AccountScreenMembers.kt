package com.peltato.console.presentation.account

import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.base.LoginViewModel
import com.peltato.console.model.response.User
import com.peltato.console.model.response.WorkspaceSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/*
 * Members the account and security screens read from the view models under the names they use.
 */

/** The view model's one-off effects (messages, finished actions). */
@Suppress("UNCHECKED_CAST")
val SendViewModel.effects: Flow<UiEvent>
    get() = effectFlow as Flow<UiEvent>

/** The signed-in user, null while signed out or not loaded yet. */
@Suppress("UNCHECKED_CAST")
val LoginViewModel.user: StateFlow<User?>
    get() = userStateFlow as StateFlow<User?>

/** The signed-in user, under the name the step-up and anti-phishing screens use. */
val LoginViewModel.userState: StateFlow<User?>
    get() = user

/** Makes [workspace] the current one. */
fun LoginViewModel.setWorkspace(workspace: WorkspaceSummary) = selectWorkspace(workspace)

/**
 * The app-lock settings the security overview shows on its app-lock row, read from the
 * application's lock manager.
 */
class AppLockSettingsSource(application: android.app.Application) {
    @Suppress("UNCHECKED_CAST")
    val appLockState: Flow<app.biometriclock.LockSettings> =
        ((application as com.peltato.console.presentation.PeltaToApplication).appLockManager.settings
            as Flow<app.biometriclock.LockSettings>)
}

/** Where the security overview reads the app-lock state from. */
fun SecurityFragment.getViewModel(): AppLockSettingsSource = AppLockSettingsSource(requireActivity().application)

/** The shared view model, which the step-up screen reads the signed-in user from. */
fun StepUpFragment.getViewModel(): LoginViewModel = sharedViewModel

/** Whether a session is signed in; null until the start-up check has run. */
val LoginViewModel.signedIn: StateFlow<Boolean?>
    get() = sessionReadyState

/**
 * Navigates [navController] to a destination once the current back-stack change has run, so a
 * screen can first pop back to the main screen and then open the destination from there.
 */
class DeferredNavigator(
    private val navController: androidx.navigation.NavController,
    private val host: android.view.View,
) {
    fun navigate(destinationId: Int) {
        host.post { navController.navigate(destinationId) }
    }
}
