/*
 * Animator listener that removes the view's foreground drawable when an animation ends; start,
 * repeat and cancel do nothing, although Android also reports end after a cancel, so the
 * foreground is cleared then too.
 */
package app.chat3;

import android.animation.Animator;
import android.view.View;

public final class ForegroundClearListener implements Animator.AnimatorListener {
    public final View view;

    public ForegroundClearListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setForeground(null);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
