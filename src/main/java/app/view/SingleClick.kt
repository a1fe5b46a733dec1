package app.view

import android.view.View
import app.ui.click.ClickBinder

/** Runs [action] on a click; a second click within ClickBinder's interval is ignored. */
fun View.setOnSingleClickListener(action: () -> Unit) = ClickBinder.bind(this) { action() }
