package common

import android.widget.TextView
import androidx.annotation.ColorRes
import app.avatar.stylePill as drawPill

/** Draws this text view as a rounded pill: [text] in [textColorRes] on a [tintColorRes] fill. */
fun TextView.stylePill(text: String, @ColorRes textColorRes: Int, @ColorRes tintColorRes: Int) =
    drawPill(text, textColorRes, tintColorRes)
