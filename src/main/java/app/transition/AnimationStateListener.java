/*
 * Animator listener with three modes, set by which constructor is used. Mode 0 shows a plain view
 * at start when it is to become visible, and makes it invisible at the end otherwise. Mode 1
 * settles a ScrollIndicator's state from the final animated value. Mode 2 tracks a running
 * transition in a TransitionHolder. In modes 1 and 2, mWillBeVisible is set on cancel so that the
 * end callback can tell a cancelled run from a finished one.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.motion.TransitionHolder;
import app.scroll.ScrollIndicator;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object mListener;
    public boolean mWillBeVisible;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.type) {
            case 0:
                if (!this.mWillBeVisible) {
                    ((View) this.mListener).setVisibility(4);
                    break;
                }
                break;
            case 1:
                ScrollIndicator scrollIndicator = (ScrollIndicator) this.mListener;
                // After a cancel, the end callback only clears the flag and leaves the indicator's
                // state untouched.
                if (!this.mWillBeVisible) {
                    // The animator must produce Float values. Example: a run ending at 0.0f sets
                    // state 0 and applies it, while one ending at any other value, such as 1.0f,
                    // sets state 2 and redraws.
                    if (((Float) scrollIndicator.animator.getAnimatedValue()).floatValue() == 0.0f) {
                        scrollIndicator.state = 0;
                        scrollIndicator.applyState(0);
                        break;
                    } else {
                        scrollIndicator.state = 2;
                        scrollIndicator.view.invalidate();
                        break;
                    }
                } else {
                    this.mWillBeVisible = false;
                    break;
                }
            default:
                TransitionHolder transitionHolder = (TransitionHolder) this.mListener;
                // The holder is reset at every end, cancelled or not; only the hide step depends
                // on the cancel flag.
                transitionHolder.state = 0;
                transitionHolder.animation = null;
                if (!this.mWillBeVisible) {
                    transitionHolder.view.setVisibilityState(4, false);
                    break;
                }
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 1:
                this.mWillBeVisible = true;
                break;
            case 2:
                this.mWillBeVisible = true;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                if (this.mWillBeVisible) {
                    ((View) this.mListener).setVisibility(0);
                    break;
                }
                break;
            case 2:
                TransitionHolder transitionHolder = (TransitionHolder) this.mListener;
                transitionHolder.view.setVisibilityState(0, false);
                transitionHolder.state = 1;
                transitionHolder.animation = animator;
                // Clearing the flag at start matters for mode 2 because its constructor never sets
                // it, and a reused listener would otherwise carry a cancel over from an earlier
                // run.
                this.mWillBeVisible = false;
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    public AnimationStateListener(View view, boolean z) {
        this.type = 0;
        this.mListener = view;
        this.mWillBeVisible = z;
    }

    public AnimationStateListener(ScrollIndicator scrollIndicator) {
        this.type = 1;
        this.mListener = scrollIndicator;
        this.mWillBeVisible = false;
    }

    public AnimationStateListener(TransitionHolder transitionHolder) {
        this.type = 2;
        this.mListener = transitionHolder;
    }
}
