package util

import android.view.View
import android.widget.TextView

/** Runs [action] on every click of this view, replacing any earlier click listener. */
fun View.setClickListener(action: () -> Unit) {
    setOnClickListener { action() }
}

/** The text of this view with leading and trailing whitespace removed. */
fun TextView.trimmedText(): String = text?.toString()?.trim() ?: ""
