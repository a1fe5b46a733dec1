package app.animation

/**
 * Ties a frame-by-frame toolbar redraw to its [target], a [ToolbarBinding]; see
 * [AnimatorUpdateHandler] kind 3.
 */
class ToolbarUpdateListener(@JvmField val target: Any)
