/*
 * Names the security overview binding by its generated class name. It adds no fields or methods,
 * only a public constructor. That constructor passes the root, the setup card with its header,
 * progress bar and two texts, and the ten list rows to SecurityBinding.
 */
package com.peltato.console.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ui.binding.ListItemBinding;
import app.ui.binding.SecurityBinding;
import app.ui.binding.ItemActionBinding;

/** {@link SecurityBinding} under the name SecurityBindingInflater builds it by. */
public final class FragmentSecurityBinding extends SecurityBinding {
    public FragmentSecurityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout setupCard,
            @NonNull HeaderBinding header, @NonNull LinearProgressIndicator setupProgress,
            @NonNull ListItemBinding antiPhishingRow, @NonNull ListItemBinding appLockRow,
            @NonNull ListItemBinding authenticatorRow, @NonNull ListItemBinding deleteAccountRow,
            @NonNull ListItemBinding devicesRow, @NonNull ListItemBinding emailRow,
            @NonNull ListItemBinding googleRow, @NonNull ListItemBinding mobileRow,
            @NonNull ListItemBinding passwordRow, @NonNull ListItemBinding signInHistoryRow,
            @NonNull TextView progressText, @NonNull TextView todoText) {
        // Arguments go through in the same order as received. Ten of them share the
        // ListItemBinding type, so swapping two would still compile yet bind the wrong row.
        super(rootView, setupCard, header, setupProgress, antiPhishingRow, appLockRow, authenticatorRow,
                deleteAccountRow, devicesRow, emailRow, googleRow, mobileRow, passwordRow, signInHistoryRow,
                progressText, todoText);
    }
}
