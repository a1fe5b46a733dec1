package app.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

/**
 * Drives [container] from [animation]: on each frame [AnimatorUpdateHandler] kind 1 passes the
 * animation's fraction through [interpolator] and sets the result as the container's fraction.
 */
class InterpolatingHolder(
    @JvmField val container: FractionTarget,
    @JvmField val interpolator: TimeInterpolator,
    @JvmField val animation: ValueAnimator,
)
