/*
 * Ties a bottom sheet dialog to a lifecycle: once registered on an owner, its destroy callback
 * raises a shared boolean flag and dismisses the dialog. The flag is a Ref.BooleanRef held by
 * reference, so the code that created it sees the change.
 */
package app.inbox;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;

public final class DismissOnDestroyObserver implements DefaultLifecycleObserver {
    public final Ref.BooleanRef destroyed;
    public final BottomSheetDialog dialog;

    public DismissOnDestroyObserver(Ref.BooleanRef booleanRef, BottomSheetDialog accountAccessDialog) {
        this.destroyed = booleanRef;
        this.dialog = accountAccessDialog;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // The flag is raised before dismiss, so any dismiss handling that reads it already sees
        // true.
        this.destroyed.element = true;
        this.dialog.dismiss();
    }
}
