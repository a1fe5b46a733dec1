/*
 * Handles clicks for two dialog buttons. The int kind decides which role the Object and
 * Serializable fields play. Kind 0 is a bottom-sheet confirm button: a shared boolean holder stops
 * repeat runs, the flag adds haptic feedback, and the sheet is dismissed before the callback runs.
 * Any other kind runs an action object, and then, only when the flag is false, runs a follow-up
 * callback and dismisses an alert dialog.
 */
package app.avatar;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final boolean flag;
    public final Object sheet;
    public final Serializable guard;
    public final Object callback;
    public final int kind;

    public ActionClickListener(Serializable guard, boolean flag, Object sheet, Object callback, int kind) {
        this.kind = kind;
        this.guard = guard;
        this.flag = flag;
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The fields are cast differently for each kind. A listener built with objects that don't
        // match the casts for its kind throws ClassCastException when clicked.
        switch (this.kind) {
            case 0:
                Ref.BooleanRef confirmGuard = (Ref.BooleanRef) this.guard;
                AppCompatDialog dismissible = (BottomSheetDialog) this.sheet;
                Function0 onConfirm = (Function0) this.callback;
                // The guard makes sure the confirmation runs only once.
                if (!confirmGuard.element) {
                    // ConfirmSheets gives this same holder object to the cancel button's listener,
                    // so both buttons read and write one flag.
                    confirmGuard.element = true;
                    if (this.flag) {
                        Intrinsics.checkNotNull(view);
                        view.performHapticFeedback(1);
                    }
                    // The sheet is dismissed before invoke, so the callback runs while the sheet
                    // is already closing.
                    dismissible.dismiss();
                    onConfirm.invoke();
                    return;
                }
                return;
            default:
                c.a0_2 action = (c.a0_2) this.guard;
                kotlin.jvm.functions.Function0 followUp = (kotlin.jvm.functions.Function0) this.sheet;
                AppCompatDialog dialog = (AlertDialog) this.callback;
                action.a();
                // When flag is true only the action runs; followUp is skipped and the dialog stays
                // open.
                if (!this.flag) {
                    followUp.invoke();
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
