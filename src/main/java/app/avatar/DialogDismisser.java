package app.avatar;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a confirm sheet ({@link ConfirmSheets}) to the lifecycle of the screen that showed it: when
 * that lifecycle is destroyed the dialog is dismissed, so it never outlives (and leaks) its
 * activity. The sheet removes this observer again when its window detaches.
 */
public final class DialogDismisser implements DefaultLifecycleObserver {
    public final Dialog dialog;

    public DialogDismisser(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
