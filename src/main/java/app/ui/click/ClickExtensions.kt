package app.ui.click

import android.view.View

/** Binds [onClick] to this view through [ClickBinder.bind], so a quick double tap runs it once. */
fun View.handleClick(onClick: (View) -> Any?) = ClickBinder.bind(this, onClick)
