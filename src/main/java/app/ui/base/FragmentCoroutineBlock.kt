package app.ui.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by [BaseFragment.onViewCreated] in the view lifecycle scope. While the view is at least
 * started it follows the shared connection state and shows [banner] only while offline. A null
 * banner (the layout had no room for one) leaves nothing to update, so the block returns at once.
 * [completion] and [kind] mirror the launch call; there is one kind of work.
 */
class FragmentCoroutineBlock(
    private val fragment: BaseFragment<*, *, *>,
    private val banner: View?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val banner = banner ?: return
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.loginViewModel.isConnected.collect { connected ->
                banner.visibility = if (connected) View.GONE else View.VISIBLE
            }
        }
    }
}
