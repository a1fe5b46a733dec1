package app.motion;

import android.animation.Animator;

/**
 * The show or hide animation of one view, as {@link app.transition.AnimationStateListener} (type 2)
 * tracks it: the view is made visible when the animation starts and hidden (INVISIBLE) when it
 * ends uncancelled.
 */
public final class TransitionHolder {

    /** Sets the visibility of the animated view. */
    public interface Target {
        /** [fromUser] tells whether a user action asked for the change. */
        void setVisibilityState(int visibility, boolean fromUser);
    }

    /** The animated view. */
    public final Target view;

    /** 0 while idle, 1 while the animation runs. */
    public int state;

    /** The running animation, or null while idle. */
    public Animator animation;

    public TransitionHolder(Target view) {
        this.view = view;
    }
}
