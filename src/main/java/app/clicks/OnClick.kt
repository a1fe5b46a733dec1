package app.clicks

import android.view.View

/** Runs [action] on a click, ignoring a second click that follows too soon (see [bindClick]). */
fun View.onClick(action: () -> Unit) = bindClick { action() }
