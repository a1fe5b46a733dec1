package app.ui.views

import android.view.View
import app.ui.onClick

/** The same as [onClick], under the name the card rows use. */
fun View.attachClick(action: () -> Unit) = onClick(action)
