/*
 * Hosts the app's main screen and turns the view model's flows into UI. Each function in observers
 * collects one flow and either shows a snackbar, alert or toast, navigates, or passes the value to
 * a MainStateHandler built with a numeric mode. handleIntent routes app links and notification
 * extras, clearing what it used so the same Intent is not acted on twice, then navigates or leaves
 * a pending target in the view model. The lifecycle methods share the lock screen, privacy cover
 * and update controllers: onStop puts up a cover dialog below API 33, onStart and onResume take it
 * down, and onDestroy dismisses the held dialogs and the update listener.
 */
package com.peltato.console.presentation.main

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.peltato.console.R
import com.peltato.console.databinding.ActivityMainBinding
import com.peltato.console.databinding.DialogPrivacyCoverBinding
import compat.BackInvokedCompat
import deeplink.DeepLinks
import domain.DeepLinkChat
import domain.DeepLinkJoin
import app.chat2.UpdatePrompt
import guard.ScreenGuard
import kotlinx.coroutines.launch
import app.coroutines.NotificationTarget
import security.LockScreenController
import security.PrivacyCoverController
import app.avatar.showToast
import app.base.AccountState
import app.base.AccountSwitchPrompt
import app.base.ChatDetailsEmptyEvent
import app.base.MainStateHandler
import app.base.SignInFirstNotice
import device.DeviceSummary
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class MainActivity : BaseThemedActivity() {

    /**
     * Dismissed and nulled in onDestroy so the snackbar does not outlive the activity.
     */
    var updateHandle: Snackbar? = null
    @JvmField var wasRecreated = false
    /**
     * True when onCreate received a saved bundle, that is when the activity is being restored
     * rather than started fresh.
     */
    private var hasSavedState = false
    @JvmField
    var lockDialog: BottomSheetDialog? = null
    /**
     * Keeps at most one insecure-connection alert: observeSecureConnection dismisses the previous
     * one before showing the next.
     */
    @JvmField var releaseDialog: AlertDialog? = null
    lateinit var navController: NavController

    override val bindingInflater = ActivityMainBinding::inflate

    val vm: MainViewModel by viewModels()

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * run before the activity reaches STARTED; the callback ignores the grant result.
     */
    @JvmField val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Lazy, so each controller is built on first use by a collector or lifecycle method rather
     * than during construction.
     */
    private val lockScreenController by lazy {
        LockScreenController(this, vm)
    }

    private val loginSessionGuard by lazy {
        ScreenGuard(this, vm)
    }

    /**
     * A second, separate guard instance; onDestroy releases both.
     */
    private val networkGuard by lazy {
        ScreenGuard(this, vm)
    }

    private val privacyCoverController by lazy {
        PrivacyCoverController(this)
    }

    /** In-app update handling. */
    val updateChecker = InAppUpdateController(
        activity = this,
        onRestartReady = ::offerUpdateRestart,
        onManualUpdate = ::openStore,
    )

    /**
     * Each collector suspends for as long as its flow keeps emitting, so every entry needs its own
     * coroutine rather than running one after another.
     */
    override val observers: List<suspend () -> Unit> = arrayListOf(
        ::observeOwnExceptions,
        ::observeExceptions,
        ::observeTheme,
        ::observeLock,
        ::observeUpdate,
        ::observeUpdateRequests,
        ::observeDeviceWarning,
        ::observeSecureConnection,
        ::observeLinkSwitch,
        ::observeScannerRequests,
        ::observeTicketRequests,
        ::observeTicketNotices,
        ::observeJoinCode,
        ::observeDeviceGuard,
        ::observeErrorDialog,
        ::observeLinkSwitchSheet,
        ::observeSecureGuard,
        ::observeUpdateDialog,
        ::observeNotices,
        ::observeQrLinks,
        ::observeSignedIn,
    )

    /**
     * Only an explicit false redirects, so a null (not yet known) login state leaves navigation
     * alone, as does already being on one of authScreenIds.
     */
    private suspend fun observeLoginState() {
        vm.flagState.collect { loggedIn ->
            if (loggedIn == false && navController.currentDestination?.id !in authScreenIds) {
                navController.navigate(R.id.loginFragment)
            }
        }
    }

    /**
     * Anchored to android.R.id.content so it shows over any fragment; a null message shows an
     * empty snackbar.
     */
    private suspend fun observeOwnExceptions() {
        vm.ownExceptions.collect { error ->
            Snackbar.make(findViewById<View>(android.R.id.content), error.message.orEmpty(), Snackbar.LENGTH_LONG).show()
        }
    }

    private suspend fun observeExceptions() {
        vm.exceptions.collect { error ->
            Snackbar.make(findViewById<View>(android.R.id.content), error.message.orEmpty(), Snackbar.LENGTH_LONG).show()
        }
    }

    private suspend fun observeTheme() {
        // setDefaultNightMode applies app-wide, and AppCompat recreates started activities whose
        // night mode changes.
        vm.themeMode.collect { mode -> AppCompatDelegate.setDefaultNightMode(mode) }
    }

    private suspend fun observeLock() {
        vm.lockState.collect { locked -> lockScreenController.update(locked) }
    }

    private suspend fun observeUpdate() {
        vm.updateState.collect { prompt -> updateChecker.onPrompt(prompt) }
    }

    private suspend fun observeUpdateRequests() {
        vm.updateRequests.collect { updateChecker.requestUpdate() }
    }

    private suspend fun observeDeviceWarning() {
        vm.deviceWarnings.collect { message ->
            Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Dismissing first means repeated failures replace the alert instead of stacking several.
     */
    private suspend fun observeSecureConnection() {
        vm.insecureConnection.collect { message ->
            releaseDialog?.dismiss()
            releaseDialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private suspend fun observeLinkSwitch() {
        vm.linkSwitchRequests.collect { target -> vm.switchServer(target) }
    }

    private suspend fun observeScannerRequests() {
        vm.scannerRequests.collect { destinationId -> navController.navigate(destinationId) }
    }

    private suspend fun observeTicketRequests() {
        vm.ticketRequests.collect { request -> navController.navigate(request.destinationId, request.args) }
    }

    private suspend fun observeTicketNotices() {
        vm.ticketNotices.collect { message ->
            Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
        }
    }

    private suspend fun observeJoinCode() {
        // The code arrives through SavedStateHandle from handleIntent. getStateFlow emits the
        // current value on collection, so a code stored before this collector started is still
        // joined; null is the resting state and is skipped.
        vm.savedStateHandle.getStateFlow<String?>("pendingJoinCode", null).collect { code ->
            if (code != null) vm.joinWithCode(code)
        }
    }

    /** The view model, under the name the Java handlers call it by (MainStateHandler, DismissHandler). */
    fun getViewModel(): app.base.LoginViewModel = vm

    /** "Update now" on the update dialog: Play's update flow, or the release page when Play has none. */
    fun startUpdate() = vm.requestUpdate()

    // ---- MainStateHandler's screens: the guards, the error dialog, the account-switch sheet, the update dialog ----

    /** The rooted-device or emulator guard while the warning stands; "Sign out" only when signed in. */
    private suspend fun observeDeviceGuard() {
        // combine waits until both flows have a value, then emits the pair again whenever either
        // changes.
        combine(vm.deviceWarningFlow, vm.sessionReadyState) { shown, signedIn -> Pair(shown, signedIn) }
            .collect(MainStateHandler(this, 0))
    }

    /**
     * The view model's failures (an expired session, a network or server error) in the error
     * dialog. The dialog's showing flag is kept in step with the one its dismiss listener clears.
     */
    private suspend fun observeErrorDialog() {
        val dialog = MainStateHandler(this, 1)
        // filterNotNull drops a cleared (null) error so the dialog is only driven by real
        // failures.
        vm.errorFlow.filterNotNull().collect { error ->
            account.DeleteStep.errorDialogShown = app.account2.DialogState.showing
            dialog.emit(error)
            app.account2.DialogState.showing = account.DeleteStep.errorDialogShown
        }
    }

    /** A link that signed in as another user: the sheet that asks before switching. */
    private suspend fun observeLinkSwitchSheet() {
        // Values that are not an AccountSwitchPrompt map to null and are filtered out, so the
        // sheet only sees switch prompts.
        vm.twoFactorFlow
            .map { prompt -> (prompt as? AccountSwitchPrompt)?.let { AccountState(it.result, it.link, it.fromLink) } }
            .filterNotNull()
            .collect(MainStateHandler(this, 2))
    }

    /** The failed-secure-connection guard while requests fail the pinned certificate. */
    private suspend fun observeSecureGuard() {
        // The status is reduced to whether it is CHECKING, so the handler gets a boolean instead
        // of the full event.
        combine(vm.secureConnectionFailed, vm.statusFlow, vm.releaseState) { failed, status, release ->
            Triple(failed, status == ChatDetailsEmptyEvent.CHECKING, release)
        }.collect(MainStateHandler(this, 6))
    }

    /** The release check's offer: the update dialog, until answered or skipped. */
    private suspend fun observeUpdateDialog() {
        combine(vm.updateState, vm.releaseState, vm.updateOfferAnswered) { prompt, release, answered ->
            Triple(DeviceSummary.of(prompt), release, answered)
        }.collect(MainStateHandler(this, 9))
    }

    /** Short notices (a ticket sent in the background, a sign-in link's notes) as toasts. */
    private suspend fun observeNotices() {
        // receiveAsFlow hands each element to a single collector, so each notice is shown once
        // rather than replayed.
        vm.conversationStore.receiveAsFlow().collect(MainStateHandler(this, 7))
    }

    /** A QR sign-in link: the scanner with a hint when signed in, else "sign in first". */
    private suspend fun observeQrLinks() {
        vm.qrLinks.collect { notice ->
            if (notice is SignInFirstNotice) {
                showToast(getString(R.string.scan_sign_in_first))
            } else {
                // A fresh handler per link; it gets Unit because the notice itself carries nothing
                // the scanner needs.
                MainStateHandler(this, 5).emit(Unit)
            }
        }
    }

    /**
     * Signed in or out, in the order it happened (an account switch signs out, then in):
     * MainStateHandler sends a signed-out app to the sign-in screen, moves the sign-in screen on to
     * the tabs once signed in, and asks once for notifications. It is the fuller observeLoginState.
     */
    private suspend fun observeSignedIn() {
        vm.flagState.collect(MainStateHandler(this, 4))
    }

    /** Opens the release page supplied by the server. */
    /** Opens the store page of the app (the release that an update check found). */
    fun openReleaseUrl() = openStore()

    private fun openStore() {
        // Returns silently when there is no release, no url, or only a blank one.
        val url = vm.releaseState.value?.url?.takeIf { it.isNotBlank() } ?: return
        // runCatching absorbs the ActivityNotFoundException thrown when no app can open the URL.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, url.toUri())) }
    }

    private fun offerUpdateRestart() {
        // Read before launching, so the restart prompt uses the update state at the moment the
        // restart was offered.
        val forcedRelease = vm.updateState.value == UpdatePrompt.FORCED
        lifecycleScope.launch {
            updateChecker.promptRestart(forcedRelease)
        }
    }

    /** Handles app links first, then ticket and chat notification extras. */
    fun handleIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_VIEW) {
            val data = intent.data
            if (data != null) {
                // Clearing the data means handling this same Intent object again does not reopen
                // the link.
                intent.data = null
                val uriString = data.toString()
                // Only the host of the fixed base URL goes to the parser; if building the Uri
                // throws, the parser gets null.
                val safeBaseUrl = runCatching { "https://console.example".toUri().host }.getOrNull()
                // An unparseable link ends handling here, so notification extras on the same
                // Intent are not looked at.
                val deepLink = DeepLinks.parseDeepLink(uriString, safeBaseUrl) ?: return
                // Only when signed in, the back stack is popped to mainFragment, keeping it
                // (inclusive false), so the link's screen opens above the tabs.
                if (vm.flagState.value == true) {
                    val currentDest = navController.currentDestination?.id
                    if (currentDest != R.id.mainFragment) {
                        navController.popBackStack(R.id.mainFragment, false)
                    }
                }
                // Chat links and join codes each return early; a join code goes through
                // SavedStateHandle and is joined by observeJoinCode.
                if (deepLink is DeepLinkChat) {
                    vm.viewModelScope.launch { vm.openChat(deepLink) }
                    return
                }
                if (deepLink is DeepLinkJoin) {
                    vm.savedStateHandle["pendingJoinCode"] = deepLink.code
                    return
                }
                // Cancelling the previous job means only the most recent link finishes resolving.
                vm.deepLinkJob?.cancel()
                vm.deepLinkJob = vm.viewModelScope.launch { vm.resolveDeepLink(deepLink) }
                return
            }
        }

        // Notification extras can open a ticket directly.
        val ticketId = intent?.getStringExtra("ticketId")?.takeIf { it.isNotBlank() }
        // A ticket wins over chat extras, and its extra is removed so it is not opened again.
        if (ticketId != null) {
            intent?.removeExtra("ticketId")
            vm.viewModelScope.launch { vm.openTicket(ticketId) }
            return
        }

        // A target exists only when chatId or waChatId is present: chatId "a" with no waChatId
        // yields one, while accountId alone yields null.
        val target = intent?.let {
            val chatId = it.getStringExtra("chatId")
            val waChatId = it.getStringExtra("waChatId")
            NotificationTarget(chatId, waChatId, it.getStringExtra("accountId"), null)
                .takeIf { chatId != null || waChatId != null }
        }
        if (target != null) {
            // The extras are removed even when the signed-in check below fails.
            intent?.removeExtra("chatId")
            intent?.removeExtra("waChatId")
            intent?.removeExtra("accountId")
            // != false lets a null (unknown) login state through; only an explicit signed-out
            // state drops the target.
            if (vm.flagState.value != false) {
                val currentDest = navController.currentDestination?.id
                // The login screen is left in place so a user who is signing in is not pulled away
                // from it.
                if (currentDest != R.id.mainFragment && currentDest != R.id.loginFragment) {
                    navController.popBackStack(R.id.mainFragment, false)
                }
                // The target is stored for the inbox to pick up once the tab request below
                // switches to it.
                vm.pendingTarget.value = target
                vm.tabRequests.request(R.id.inboxFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        hasSavedState = savedInstanceState != null

        // Set before super.onCreate, so the window is already secure before any content is drawn;
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)

        // BackInvokedCompat is only registered on API 33 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackInvokedCompat.register(this)
        }
    }

    override fun onDestroy() {
        // The install listener is unregistered only if it was registered; runCatching absorbs a
        // failure there.
        if (updateChecker.isListening) {
            runCatching { updateChecker.appUpdateManager?.unregisterListener(updateChecker.installListener) }
        }
        updateChecker.isListening = false
        updateHandle?.dismiss()
        updateHandle = null
        // The lock controller's dialog, callback and active flag are reset together so nothing
        // keeps a reference to this activity.
        lockScreenController.dialog?.dismiss()
        lockScreenController.dialog = null
        lockScreenController.callback = null
        lockScreenController.isActive = false
        privacyCoverController.dialog?.dismiss()
        privacyCoverController.dialog = null
        loginSessionGuard.release()
        networkGuard.release()
        lockDialog?.dismiss()
        lockDialog = null
        releaseDialog?.dismiss()
        releaseDialog = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Removes the cover put up in onStop, whichever of onStart or onResume runs first.
        privacyCoverController.dialog?.dismiss()
        privacyCoverController.dialog = null
        // Re-checks the update state each time the screen comes back.
        val forcedRelease = vm.updateState.value == UpdatePrompt.FORCED
        // Without an update manager the re-check is skipped.
        val manager = updateChecker.appUpdateManager ?: return
        runCatching {
            manager.appUpdateInfo.addOnSuccessListener { info ->
                updateChecker.onUpdateInfo(info, forcedRelease, manager)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        privacyCoverController.dialog?.dismiss()
        privacyCoverController.dialog = null
        // Runs on each return to the foreground, after the cover is removed.
        vm.checkSession(false)
    }

    override fun onStop() {
        super.onStop()
        // Skipped during a configuration change, since the activity is recreated straight away,
        // and on API 33 and up.
        if (Build.VERSION.SDK_INT < 33 && !isChangingConfigurations) {
            val coverActivity = privacyCoverController.activity
            // No second cover when the lock screen or an existing cover is already up, or when the
            // activity is finishing.
            if (lockScreenController.dialog?.isShowing == true || privacyCoverController.dialog?.isShowing == true || coverActivity.isFinishing) return
            // Covers the app content in the recents preview.
            val dialog = Dialog(coverActivity, R.style.Theme_PeltaTo_LockScreen)
            dialog.setContentView(DialogPrivacyCoverBinding.inflate(coverActivity.layoutInflater).root)
            dialog.setCancelable(false)
            // White background, and the window neither takes focus nor touch, so it only hides
            // content.
            dialog.window?.let { coverWindow ->
                coverWindow.setBackgroundDrawableResource(android.R.color.white)
                coverWindow.addFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                // A dialog has its own window, so FLAG_SECURE is set on it separately from the
                // activity window.
                coverWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            privacyCoverController.dialog = dialog
            dialog.show()
        }
    }

    companion object {
        /**
         * Screens where a signed-out user may stay; observeLoginState does not redirect away from
         * them.
         */
        @JvmField val authScreenIds = app.base.IdSet.of(
            R.id.loginFragment,
            R.id.loginCodeFragment,
            R.id.forgotPasswordFragment,
            R.id.accountDeletedFragment,
            R.id.helpPageFragment
        )
    }
}
