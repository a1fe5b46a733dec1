package app.ui.click

import android.view.View

/** Runs [action] on a click; a second click within ClickBinder's interval is ignored. */
fun View.onClick(action: () -> Unit) = ClickBinder.bind(this) { action() }
