package app.support

import android.view.View
import app.ui.base.BaseFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * The parts of a screen's view work that [startViewJobs] starts, one coroutine each (the same
 * work app.ui.base.FragmentCoroutineBlock runs for BaseFragment.onViewCreated).
 */

/** A screen part that follows its state ([observe]) and loads the item [load] names. */
interface SupportController {
    suspend fun observe()

    suspend fun load(id: String)
}

/**
 * Follows the shared connection state: when the connection comes back after it was lost, the
 * screen loads its data again ([BaseFragment.onFirstLoad]).
 */
internal suspend fun BaseFragment<*, *, *>.observeState() {
    loginViewModel.isConnected.drop(1).filter { it }.collect { onFirstLoad() }
}

/** Shows the offline [banner] only while the shared connection state is offline. */
internal suspend fun BaseFragment<*, *, *>.bindView(banner: View) {
    loginViewModel.isConnected.collect { connected ->
        banner.visibility = if (connected) View.GONE else View.VISIBLE
    }
}

/** The screen's observers: the blocks [BaseFragment.getItems] lists and a Kotlin screen's observers. */
@Suppress("UNCHECKED_CAST")
internal fun BaseFragment<*, *, *>.collectors(): List<suspend () -> Any?> =
    (items.orEmpty() + observers).map { it as suspend () -> Any? }
