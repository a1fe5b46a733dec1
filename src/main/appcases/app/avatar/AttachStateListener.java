package app.avatar;


import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.avatar.DialogDismisser;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's part of app/avatar/AttachStateListener.java, whose other case (kind 1) is a copy of
 * the fragment library's own attach listener (its state manager and special-effects controller,
 * internals no library exposes); the original stays in the tree out of the build.
 *
 * kind 0 removes the DialogDismisser from the lifecycle on detach and only checks the view on
 * attach.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object listener;
    public final Object listener2;

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                return;
            default:
                throw new IllegalArgumentException("AttachStateListener has no app case " + this.kind);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                ((Lifecycle) this.listener).removeObserver((DialogDismisser) this.listener2);
                return;
            default:
                return;
        }
    }

    /**
     * kind 0: listener is the Lifecycle and listener2 the observer.
     */
    public AttachStateListener(Lifecycle lifecycle, DialogDismisser dialogDismisser) {
        this.kind = 0;
        this.listener = lifecycle;
        this.listener2 = dialogDismisser;
    }
}
