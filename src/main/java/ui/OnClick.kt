package ui

import android.view.View
import app.ui.click.ClickBinder

/** Runs [action] on a click; a second click within ClickBinder.CLICK_INTERVAL_MS is ignored. */
fun View.onClick(action: () -> Unit) = ClickBinder.bind(this) { action() }
