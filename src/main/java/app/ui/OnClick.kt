package app.ui

import android.view.View
import app.ui.click.ClickBinder

/**
 * Runs [action] on a click of this view; a second click within ClickBinder.CLICK_INTERVAL_MS of
 * the last handled one is ignored, so a double tap does not submit or navigate twice.
 */
fun View.onClick(action: () -> Unit) = ClickBinder.bind(this) { action() }
