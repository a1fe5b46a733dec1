package clicks

import android.view.View
import app.ui.click.ClickBinder

/** Runs [action] on a click, ignoring a second click that follows too soon. */
fun View.setOnSingleClickListener(action: () -> Unit) = ClickBinder.bind(this) { action() }
