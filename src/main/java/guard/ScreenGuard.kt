package guard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.peltato.console.presentation.main.MainViewModel

/**
 * A full-screen guard laid over an activity's content (the rooted-device warning and the
 * failed-secure-connection screen): while shown it covers the app and takes every touch;
 * [vm] is the view model whose state decides when it shows. [release] takes it away when the
 * activity goes.
 */
open class ScreenGuard(private val activity: Activity, val vm: MainViewModel) {
    /** The guard's view while it is shown. */
    var view: View? = null
        private set

    /** Shows [content] over the activity's content, in place of a guard already shown. */
    fun show(content: View) {
        if (view === content) return
        hide()
        // A clickable cover consumes touches, so nothing under the guard can be used.
        content.isClickable = true
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        root.addView(
            content,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        view = content
    }

    /** Removes the guard when one is shown. */
    fun hide() {
        val shown = view ?: return
        (shown.parent as? ViewGroup)?.removeView(shown)
        view = null
    }

    /** The activity is going: the guard's view is removed and dropped. */
    fun release() = hide()
}
