package app.ui.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Started by [BaseFragment.onViewCreated] in the view lifecycle scope. While the view is at least
 * started it runs each observer the screen lists in [BaseFragment.getItems] (suspend blocks that
 * collect the view model's flows), and follows the shared connection state to show [banner] only
 * while offline. A null banner (the layout had no room for one) leaves only the observers.
 * [completion] and [kind] mirror the launch call; there is one kind of work.
 */
class FragmentCoroutineBlock(
    private val fragment: BaseFragment<*, *, *>,
    private val banner: View?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each observer runs in its own coroutine, so one that never returns (a collect) does
            // not hold up the others; all stop when the view drops below STARTED.
            for (observer in (fragment as ScreenFragment<*, *>).items + fragment.observers) {
                launch { (observer as suspend () -> Any?).invoke() }
            }
            val banner = banner ?: return@repeatOnLifecycle
            fragment.loginViewModel.isConnected.collect { connected ->
                banner.visibility = if (connected) View.GONE else View.VISIBLE
            }
        }
    }
}
