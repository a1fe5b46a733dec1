@file:JvmName("BindClickAlias")

package app.click

import android.view.View
import app.clicks.bindClick as bindClickOnce

/** [app.clicks.bindClick] under the package the inbox imports: one click handler, debounced. */
fun View.bindClick(onClick: (View) -> Unit) = bindClickOnce(onClick)
