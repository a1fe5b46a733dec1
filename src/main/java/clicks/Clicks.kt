package clicks

import android.view.View
import app.clicks.bindClick as bindViewClick

/** Runs [onClick] when the view is tapped; see [app.clicks.bindClick]. */
fun View.bindClick(onClick: (View) -> Unit) = bindViewClick(onClick)
