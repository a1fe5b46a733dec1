package ui

import android.view.View
import app.clicks.bindClick
import app.ui.setVisibleIf

/** Shows the view when [visible], otherwise removes it from the layout; see [setVisibleIf]. */
fun View.setVisible(visible: Boolean) = setVisibleIf(visible)

/** Runs [action] on a click, ignoring a second click that follows too soon; see [bindClick]. */
fun View.onSingleClick(action: () -> Unit) = bindClick { action() }
