package liststate

import app.ui.binding.ListStateBinding

/**
 * [app.ui.state.ListStateController] in the form the workspace member pages build it: a merged
 * class's index first (one kind of controller here), then the list-state binding it fills.
 */
class ListStateController(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    binding: ListStateBinding,
) {
    private val controller = app.ui.state.ListStateController(binding)

    /** [rows] grey placeholder rows while the list loads. */
    fun showSkeleton(rows: Int) = controller.showSkeleton(rows)

    /** A failure: [title], [message] and a [retryLabel] button running [action]. */
    fun showWarning(title: String, message: String, retryLabel: String, action: () -> Unit) =
        controller.showWarning(title, message, retryLabel, action)
}
