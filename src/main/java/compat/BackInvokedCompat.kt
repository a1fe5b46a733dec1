package compat

import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi

/**
 * Back handling on Android 13 and later, where the system delivers back through
 * OnBackInvokedDispatcher: back goes to the activity's OnBackPressedDispatcher (the fragments' and
 * navigation's callbacks) while one of its callbacks is enabled; otherwise, at the root, the app
 * moves to the background instead of finishing, so the session and the app lock stay as they are.
 */
object BackInvokedCompat {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun register(activity: ComponentActivity) {
        activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT
        ) {
            val dispatcher = activity.onBackPressedDispatcher
            if (dispatcher.hasEnabledCallbacks()) {
                dispatcher.onBackPressed()
            } else {
                activity.moveTaskToBack(true)
            }
        }
    }
}
