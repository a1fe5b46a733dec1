/*
 * Pairs a FragmentActivity with a Dialog that starts null and may be set later; the holder does
 * nothing else with them.
 */
package app.biometriclock;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds a dialog for an activity.
 */
public final class DialogHolder {

    @NonNull
    public final FragmentActivity activity;

    @Nullable
    public Dialog dialog;

    public DialogHolder(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }
}
