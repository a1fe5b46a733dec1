@file:JvmName("BindClick")

package app.clicks

import android.view.View

import app.ui.click.ClickBinder

/**
 * Kotlin extension form of [ClickBinder.bind]: [onClick] gets the clicked view, and a second
 * click within ClickBinder.CLICK_INTERVAL_MS of the last handled one is ignored.
 */
fun View.bindClick(onClick: (View) -> Unit) = ClickBinder.bind(this, onClick)
