/*
 * One-shot pre-draw hook that defers a call on an ExpandableBehavior until just before the anchor
 * view's next frame. The call is skipped when the behavior's field a no longer equals
 * expandedState.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;

    public final View anchorView;

    public final int expandedState;

    public final ExpandableWidget fab;

    public ExpandPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedState, ExpandableWidget fab) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedState = expandedState;
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // Removed first, so the listener fires once per registration even if the call below
        // registers another one.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        // Only apply the change if the state has not moved on since this listener was added.
        if (behavior.a == this.expandedState) {
            ExpandableWidget expandableWidget = this.fab;
            // fab must be both a View and a FloatingActionButton, or these casts throw.
            behavior.v((View) expandableWidget, view, ((FloatingActionButton) expandableWidget).isExpanded(), false);
        }
        // Returning false cancels this drawing pass, so the frame is drawn again after the update.
        return false;
    }
}
