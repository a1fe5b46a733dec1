package app.scroll

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.transition.AnimationStateListener

/** The name [ScrollDispatcher] uses for [ScrollIndicator]. */
typealias x_2 = ScrollIndicator

/**
 * Scroll bars drawn over a RecyclerView: a vertical thumb along the end edge and a horizontal one
 * along the bottom, shown while the list scrolls and faded out after a short pause.
 *
 * [ScrollDispatcher] (kind 0) measures the thumbs on every scroll and sets the bar state through
 * [l]; [AnimationStateListener] finishes the fades. The short field names are the ones those two
 * use.
 */
class ScrollIndicator(
    /** The list the bars are drawn over. */
    @JvmField val view: RecyclerView,
    private val verticalThumb: Drawable,
    private val horizontalThumb: Drawable,
    /** Smallest visible width or height, in pixels, at which a bar is shown at all. */
    @JvmField val a: Int,
    /** Thickness of either thumb, in pixels. */
    private val thickness: Int,
) : RecyclerView.ItemDecoration() {

    /** The list, as [ScrollDispatcher] reads it. */
    val s: RecyclerView get() = view

    /** Visible height of the list, as of the last draw. */
    @JvmField var r: Int = 0

    /** Visible width of the list, as of the last draw. */
    @JvmField var q: Int = 0

    /** Whether the vertical bar is needed. */
    @JvmField var t: Boolean = false

    /** Whether the horizontal bar is needed. */
    @JvmField var u: Boolean = false

    /** Centre of the vertical thumb, from the top. */
    @JvmField var l: Int = 0

    /** Height of the vertical thumb. */
    @JvmField var k: Int = 0

    /** Centre of the horizontal thumb, from the start. */
    @JvmField var o: Int = 0

    /** Width of the horizontal thumb. */
    @JvmField var n: Int = 0

    /** Bar state: 0 hidden, 1 visible, 2 dragged. */
    @JvmField var v: Int = STATE_HIDDEN

    /** Fade state: 0 out, 1 fading in, 2 in, 3 fading out. */
    @JvmField var state: Int = ANIMATION_OUT

    /** Runs the fades, from 0 (transparent) to 1 (opaque) and back. */
    @JvmField val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    private val hideRunnable = Runnable { hide(HIDE_DURATION_MS) }

    init {
        animator.addListener(AnimationStateListener(this))
        animator.addUpdateListener { animation ->
            val alpha = (255 * (animation.animatedValue as Float)).toInt()
            verticalThumb.alpha = alpha
            horizontalThumb.alpha = alpha
            view.invalidate()
        }
        view.addItemDecoration(this)
        view.addOnScrollListener(ScrollDispatcher(0, this))
    }

    /** Same as [applyState]; the name [ScrollDispatcher] calls. */
    fun l(newState: Int) = applyState(newState)

    /**
     * Moves the bars to [newState]: hidden only redraws (the fade-out has already run), any other
     * state fades them in. Visible bars hide again 1.5 s later, or 1.2 s after a drag ends.
     */
    fun applyState(newState: Int) {
        if (newState == STATE_DRAGGING && v != STATE_DRAGGING) {
            view.removeCallbacks(hideRunnable)
        }
        if (newState == STATE_HIDDEN) {
            view.invalidate()
        } else {
            show()
        }
        if (v == STATE_DRAGGING && newState != STATE_DRAGGING) {
            resetHideDelay(HIDE_DELAY_AFTER_DRAGGING_MS)
        } else if (newState == STATE_VISIBLE) {
            resetHideDelay(HIDE_DELAY_AFTER_VISIBLE_MS)
        }
        v = newState
    }

    /** Fades the bars in from wherever the current fade stands, unless they are in or coming in. */
    fun show() {
        when (state) {
            ANIMATION_FADING_OUT, ANIMATION_OUT -> {
                if (state == ANIMATION_FADING_OUT) animator.cancel()
                state = ANIMATION_FADING_IN
                animator.setFloatValues(animator.animatedValue as Float, 1f)
                animator.duration = SHOW_DURATION_MS
                animator.startDelay = 0
                animator.start()
            }
        }
    }

    /** Fades the bars out over [duration] ms, unless they are out or going out. */
    fun hide(duration: Int) {
        when (state) {
            ANIMATION_FADING_IN, ANIMATION_IN -> {
                if (state == ANIMATION_FADING_IN) animator.cancel()
                state = ANIMATION_FADING_OUT
                animator.setFloatValues(animator.animatedValue as Float, 0f)
                animator.duration = duration.toLong()
                animator.start()
            }
        }
    }

    private fun resetHideDelay(delay: Int) {
        view.removeCallbacks(hideRunnable)
        view.postDelayed(hideRunnable, delay.toLong())
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (q != view.width || r != view.height) {
            // A new size makes the measured thumbs stale: hide until the next scroll measures them.
            q = view.width
            r = view.height
            applyState(STATE_HIDDEN)
            return
        }
        if (this.state == ANIMATION_OUT) return
        if (t) {
            val top = l - k / 2
            val left = if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) 0 else q - thickness
            verticalThumb.setBounds(left, top, left + thickness, top + k)
            verticalThumb.draw(canvas)
        }
        if (u) {
            val left = o - n / 2
            val top = r - thickness
            horizontalThumb.setBounds(left, top, left + n, top + thickness)
            horizontalThumb.draw(canvas)
        }
    }

    private companion object {
        const val STATE_HIDDEN = 0
        const val STATE_VISIBLE = 1
        const val STATE_DRAGGING = 2
        const val ANIMATION_OUT = 0
        const val ANIMATION_FADING_IN = 1
        const val ANIMATION_IN = 2
        const val ANIMATION_FADING_OUT = 3
        const val SHOW_DURATION_MS = 500L
        const val HIDE_DURATION_MS = 500
        const val HIDE_DELAY_AFTER_VISIBLE_MS = 1500
        const val HIDE_DELAY_AFTER_DRAGGING_MS = 1200
    }
}
