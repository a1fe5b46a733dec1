package editing

import android.widget.TextView

/** The view's text with surrounding whitespace removed; empty when there is none. */
fun TextView.textOf(): String = text?.toString()?.trim().orEmpty()
