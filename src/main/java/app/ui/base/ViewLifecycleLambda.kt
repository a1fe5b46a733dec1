package app.ui.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

    /**
     * Suspends while the state flow is collected, updating the view's hidden flag for each value.
     */
    suspend inline fun <L : BaseViewModel> BaseFragment<*, *, L>.observeViewHidden(view: View): Nothing = createViewModel().loadingFlow
        .collect { setViewHidden(view, it as Boolean) }

    suspend inline fun <L : BaseViewModel> BaseFragment<*, *, L>.observeLifecycle(view: View) = repeatOnLifecycle(
        Lifecycle.State.STARTED) {
        setUpViews()
    }

/** Hides [view] (GONE, so it takes no space) while [hidden] is true, and shows it otherwise. */
fun setViewHidden(view: View, hidden: Boolean) {
    view.visibility = if (hidden) View.GONE else View.VISIBLE
}
