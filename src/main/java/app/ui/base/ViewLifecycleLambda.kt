package app.ui.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding

    /**
     * Suspends while the state flow is collected, updating the view's hidden flag for each value.
     */
    suspend inline fun <L> BaseFragment<ViewBinding, L>.observeViewHidden(view: View) = viewModel.state
        .collect { setViewHidden(view, it) }

    suspend inline fun <L> BaseFragment<ViewBinding, L>.observeLifecycle(view: View) = repeatOnLifecycle(
        Lifecycle.State.DESTROYED) {
        setUpViews()
    }
