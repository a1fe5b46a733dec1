package com.peltato.console.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.ItemActionBinding;

/**
 * The screen header (back button, title, optional action) of the security and authenticator
 * screens, as their binding inflaters bind it; the look-ups are ItemActionBinding.bindCompact's.
 */
public final class HeaderBinding extends ItemActionBinding {
    // A screen header always has its back button, so it is never null here.
    @NonNull
    public final View backButton;

    // The back button under the name the forgot-password screen reads.
    @NonNull
    public final View back;

    private HeaderBinding(@NonNull ItemActionBinding source) {
        super(source);
        this.backButton = source.backButton;
        this.back = source.backButton;
    }

    /** The header [source] already bound, as a HeaderBinding. */
    @NonNull
    public static HeaderBinding of(@NonNull ItemActionBinding source) {
        return source instanceof HeaderBinding ? (HeaderBinding) source : new HeaderBinding(source);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        return new HeaderBinding(ItemActionBinding.bindCompact(rootView));
    }
}
