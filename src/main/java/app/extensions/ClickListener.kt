package app.extensions

import android.view.View
import app.ui.click.ClickBinder

/** Debounced click: a click that follows the last handled one too soon is ignored. */
fun View.clickListener(action: () -> Unit) = ClickBinder.bind(this) { action() }
