/*
 * Listens for a view's window attach and detach, in one of two roles chosen by the constructor.
 * Kind 0 holds a Lifecycle and a DialogDismisser and removes that observer on detach. Kind 1 holds
 * two objects and calls members on them on attach. ConfirmSheets uses kind 0 so the observer it
 * adds does not stay on the lifecycle after the sheet's window is gone.
 */
package app.avatar;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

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
                v2.u0_2 stateManager = (v2.u0_2) this.listener;
                Fragment fragment = stateManager.c;
                stateManager.k();
                // getView() is dereferenced without a check, so this assumes the fragment's view
                // exists when the window attaches.
                v2.m_2.i((ViewGroup) fragment.getView().getParent(), ((v2.c0_2) this.listener2).N).h();
                return;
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

    public AttachStateListener(Lifecycle lifecycle, DialogDismisser dialogDismisser) {
        this.kind = 0;
        this.listener = lifecycle;
        this.listener2 = dialogDismisser;
    }

    public AttachStateListener(v2.c0_2 inflaterFactory, v2.u0_2 stateManager) {
        this.kind = 1;
        this.listener2 = inflaterFactory;
        this.listener = stateManager;
    }
}
