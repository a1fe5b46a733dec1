package app.click

import android.view.View

/** [app.ui.click.ClickBinder] under the package the connection screens import. */
object ClickBinder {
    /** Runs [onClick] on a click of [view]; a click that follows the last one too soon is ignored. */
    @JvmStatic
    fun bind(view: View, onClick: (View) -> Any?) = app.ui.click.ClickBinder.bind(view, onClick)
}
