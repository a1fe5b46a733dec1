package app.animation

import android.view.View

/**
 * A bound toolbar. [AnimatorUpdateHandler] kind 3 redraws the toolbar's parent on each frame.
 */
class ToolbarBinding(@JvmField val toolbar: View)
