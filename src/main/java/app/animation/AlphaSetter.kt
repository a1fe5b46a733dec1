package app.animation

import android.view.View

/**
 * Sets the animated opacity on [target]; see [AnimatorUpdateHandler] kinds outside 0 to 3.
 */
class AlphaSetter(@JvmField val target: View)
