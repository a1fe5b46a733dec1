package security

import android.app.Dialog
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.action.ActionReference
import app.biometriclock.BiometricPromptController
import binding.DialogAppLockBinding
import com.peltato.console.R
import com.peltato.console.model.response.User
import com.peltato.console.presentation.main.MainViewModel

/**
 * The app lock screen over MainActivity: shown while the app lock holds, with the device's
 * biometric or passcode prompt (BiometricPromptController); a successful prompt lifts the lock,
 * and "Sign in again" ends the session instead.
 */
class LockScreenController(val activity: FragmentActivity, private val vm: MainViewModel) {
    /** The lock screen on show, or null. */
    var dialog: Dialog? = null

    /** The prompt of the lock screen on show; its success lifts the lock. */
    var callback: BiometricPromptController? = null

    /** Whether the lock screen is up. */
    var isActive = false

    /** The app lock's state changed ([locked] is true while it holds). */
    fun update(locked: Any?) {
        if (locked == true) show() else hide()
    }

    private fun show() {
        val message = activity.getString(R.string.lock_message, displayName())
        val current = dialog
        if (current != null && current.isShowing) {
            // Only the name can have changed; the prompt and its state stay.
            (callback?.binding as? DialogAppLockBinding)?.tvMessage?.text = message
            return
        }
        val binding = DialogAppLockBinding.inflate(activity.layoutInflater)
        val prompt = BiometricPromptController(activity, ActionReference { unlock() }, ActionReference { signInAgain() })
        prompt.binding = binding
        val lockDialog = Dialog(activity, R.style.Theme_PeltaTo_LockScreen)
        lockDialog.setContentView(binding.root)
        lockDialog.setCancelable(false)
        // Back sends the app to the background instead of closing the lock.
        lockDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP) activity.moveTaskToBack(true)
            true
        }
        // The lock screen stays out of screenshots and the recents preview.
        lockDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.btnUnlock.setOnClickListener { prompt.authenticate(false) }
        binding.btnPasscode.setOnClickListener { prompt.authenticate(true) }
        binding.btnLogIn.setOnClickListener { signInAgain() }
        binding.tvMessage.text = message
        callback = prompt
        dialog = lockDialog
        isActive = true
        prompt.showFailure(false)
        lockDialog.show()
        // The prompt opens by itself once the lock screen shows.
        prompt.authenticate(false)
    }

    private fun hide() {
        dialog?.dismiss()
        dialog = null
        callback = null
        isActive = false
    }

    /** The signed-in user's email, else the user name. */
    private fun displayName(): String {
        val user = vm.userStateFlow.value as? User
        return user?.email?.takeIf { it.isNotBlank() } ?: user?.username.orEmpty()
    }

    /** Lifts the app lock (the lock state lives in the application's LockStateHolder). */
    private fun unlock() = vm.unlock()

    /** Ends the session: the lock goes and MainActivity returns to sign-in. */
    private fun signInAgain() {
        vm.logout()
    }
}
