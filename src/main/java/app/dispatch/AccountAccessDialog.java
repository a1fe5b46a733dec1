package app.dispatch;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleOwner;

import app.avatar.SignInCancelled;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet used by the account pickers. It is tied to the lifecycle of the screen that opens
 * it, so it is dismissed when that screen is destroyed instead of leaking its window.
 */
public class AccountAccessDialog extends BottomSheetDialog {

    public AccountAccessDialog(Context context) {
        super(context);
        LifecycleOwner owner = findLifecycleOwner(context);
        if (owner != null) {
            owner.getLifecycle().addObserver(new SignInCancelled(this));
        }
    }

    /** Unwraps context until a LifecycleOwner (an activity) is found, or null. */
    private static LifecycleOwner findLifecycleOwner(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof LifecycleOwner) {
                return (LifecycleOwner) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }
}
