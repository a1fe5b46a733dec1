package clicks

import android.view.View
import app.ui.click.ClickBinder as Binder

/** [app.ui.click.ClickBinder] under the name these screens import: debounced click listeners. */
object ClickBinder {
    /** Runs [action] on a click of [view]; a click that follows the last one too soon is ignored. */
    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) = Binder.bind(view, action)

    /** As [bind], for an action that does not need the clicked view. */
    @JvmStatic
    fun onClick(view: View, action: () -> Unit) = Binder.bind(view) { action() }

    /**
     * Same as [bind]; the name the Java screens call. The action's result is ignored, so the
     * screens' merged click lambdas (which return Unit as Any?) can be passed as they are.
     */
    @JvmStatic
    fun bindClick(view: View, action: (View) -> Any?) = Binder.bind(view) { action(it) }

    /** Same as [bindClick]. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) = Binder.bind(view) { action(it) }
}
