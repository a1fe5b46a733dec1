package app.listeners

import android.view.View
import app.ui.click.ClickBinder

/** The app's default click handling: [action] runs once per tap (ClickBinder ignores a quick second tap). */
fun View.defaultClickListener(action: () -> Unit) = ClickBinder.bind(this) { action() }
