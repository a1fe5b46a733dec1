package extensions

import android.view.View
import app.ui.click.ClickBinder

/*
 * The debounced click under the names the account screens use: a second click within
 * ClickBinder.CLICK_INTERVAL_MS of the last handled one is ignored, so a double tap does not
 * submit or navigate twice.
 */

fun View.setOnClickWithPreventMultipleClick(action: () -> Unit) = ClickBinder.bind(this) { action() }

fun View.hesitateClicks(action: () -> Unit) = ClickBinder.bind(this) { action() }

fun View.onUiClick(action: () -> Unit) = ClickBinder.bind(this) { action() }
