/*
 * Applies each animation frame to one of five effects picked by kind. Each branch casts target to
 * the type it needs. The effects are fading an overlay, setting an interpolated fraction, setting
 * a foreground drawable's alpha, invalidating a toolbar's parent, and setting alpha through a
 * setter. The secondary constructor fixes kind to 3.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.animation.ToolbarUpdateListener
import app.animation.InterpolatingHolder
import app.animation.ToolbarBinding
import app.animation.AlphaSetter

class AnimatorUpdateHandler(@JvmField val kind: Int, @JvmField val target: Any) :
    ValueAnimator.AnimatorUpdateListener {

    constructor(target: ToolbarUpdateListener, view: View) : this(3, target)

    override fun onAnimationUpdate(updateAnimation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as FadeHolder
                val alpha = updateAnimation.animatedValue as Float
                // Drawable alpha runs from 0 to 255, so a frame value of 0.5 becomes 127 after
                // truncation.
                holder.overlay.alpha = (alpha * 255).toInt()
                holder.alpha = alpha
            }

            1 -> {
                val container = target as InterpolatingHolder
                container.container.fraction = container.interpolator.getInterpolation(container.animation.animatedFraction)
            }

            2 -> {
                val view = target as View
                val drawable: ColorDrawable? =
                    view.foreground as? ColorDrawable

                // A foreground that is not a ColorDrawable is left unchanged.
                drawable?.alpha = updateAnimation.animatedValue as Int

            }
            3 -> {
                val view = ((target as ToolbarUpdateListener).target as ToolbarBinding).toolbar.parent as View

                view.invalidate()
            }
            else -> {
                val setter = target as AlphaSetter
                val alpha = updateAnimation.animatedValue as Float
                setter.target.setAlpha(alpha)
            }
        }
    }
}
