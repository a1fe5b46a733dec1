package app.animation

import android.graphics.drawable.Drawable

/**
 * A drawable that fades over something, with its current opacity from 0 (clear) to 1 (opaque).
 * [AnimatorUpdateHandler] kind 0 keeps both in step on each frame.
 */
class FadeHolder(@JvmField val overlay: Drawable) {
    @JvmField var alpha: Float = 0f
}
