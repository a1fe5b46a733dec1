package ui

import android.view.View
import app.ui.click.ClickBinder

/** Binds [onClick] to this view; a second click within ClickBinder.CLICK_INTERVAL_MS is ignored. */
fun View.bind(onClick: (View) -> Any?) = ClickBinder.bind(this, onClick)

/** [dp] density-independent pixels in this context's pixels. */
fun android.content.Context.dpToPx(dp: Int): Int = app.avatar.dpToPx(this, dp)
