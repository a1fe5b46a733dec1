package app.dispatch2


import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.InAppUpdateController
import com.peltato.console.presentation.connections.ConnectionsFragment
import com.peltato.console.presentation.scan.ScanFragment

/**
 * The app's part of the R8-merged class `app/dispatch2/MultiplexedCallback.kt`: the result
 * callback of the in-app update flow (kind 0), the camera-permission result of the scan screen
 * (kind 4) and the pull-to-refresh of the connections screen (kind 25). Most other cases of that
 * class are copies of library internals that no library exposes (CameraX image readers, surfaces,
 * future chains and capture sessions, gson's object constructors, navigation-ui's bottom-bar
 * listener), so the original stays in the tree but out of the build (README); the app's callers
 * import this class instead. Its remaining screen cases (kinds 5, 19 and 20 and the chat-history
 * chip listener) are R8's copies of lambdas that the screens' Kotlin files write inline
 * themselves; no file builds its SMS-consent result (kind 17) or its success-listener kinds (6 to
 * 9 and the rest), and the classes they act on are not in the tree.
 */
class MultiplexedCallback(@JvmField val kind: Int, @JvmField val target: Any) :
    ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener {

    /** Result callback of the in-app update flow; result code 1 reports a failed update. */
    constructor(controller: InAppUpdateController) : this(0, controller)

    override fun onActivityResult(result: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as ScanFragment
                fragment.checkCameraPermission()
            }
            else -> {
                val gate = target as InAppUpdateController
                // Only result code 1 runs the callback; every other code is ignored.
                if ((result as ActivityResult).resultCode == 1) {
                    gate.onUpdateFailure.invoke()
                }
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            else -> {
                val f: ConnectionsFragment = target as ConnectionsFragment
                f.createViewModel().refresh()
            }
        }
    }
}
