/*
 * Carries the authenticator screen's views as final fields that only the constructor sets, and
 * getRoot hands back the root. The class has no inflate of its own, so the code that looks up the
 * views must call the constructor directly.
 */
package com.peltato.console.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The authenticator (TOTP) setup screen's views, as AuthenticatorBindingInflater looks them up
 * (fragment_authenticator); the screen reads them through app.ui.binding.ChatInputBinding.
 */
public final class FragmentAuthenticatorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton btnCopySecret;
    @NonNull
    public final MaterialButton btnTotpCancel;
    @NonNull
    public final MaterialButton btnTotpEnable;
    @NonNull
    public final MaterialButton btnTotpSetup;
    @NonNull
    public final LinearLayout cardTotp;
    @NonNull
    public final EditText etTotpCode;
    /**
     * This is a HeaderBinding, so the back button can be reached here as either backButton or
     * back.
     */
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final ImageView ivTotpQr;
    @NonNull
    public final LinearLayout layoutPage;
    @NonNull
    public final LinearLayout layoutTotpOff;
    @NonNull
    public final LinearLayout layoutTotpSetup;
    @NonNull
    public final TextView tvTotpSecret;

    /**
     * Each argument is stored unchanged. Several arguments share a type (three MaterialButtons,
     * four LinearLayouts), so swapping two of them still compiles; callers must keep this order.
     */
    public FragmentAuthenticatorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCopySecret,
            @NonNull MaterialButton btnTotpCancel, @NonNull MaterialButton btnTotpEnable,
            @NonNull MaterialButton btnTotpSetup, @NonNull LinearLayout cardTotp, @NonNull EditText etTotpCode,
            @NonNull HeaderBinding header, @NonNull ImageView ivTotpQr, @NonNull LinearLayout layoutPage,
            @NonNull LinearLayout layoutTotpOff, @NonNull LinearLayout layoutTotpSetup,
            @NonNull TextView tvTotpSecret) {
        this.rootView = rootView;
        this.btnCopySecret = btnCopySecret;
        this.btnTotpCancel = btnTotpCancel;
        this.btnTotpEnable = btnTotpEnable;
        this.btnTotpSetup = btnTotpSetup;
        this.cardTotp = cardTotp;
        this.etTotpCode = etTotpCode;
        this.header = header;
        this.ivTotpQr = ivTotpQr;
        this.layoutPage = layoutPage;
        this.layoutTotpOff = layoutTotpOff;
        this.layoutTotpSetup = layoutTotpSetup;
        this.tvTotpSecret = tvTotpSecret;
    }

    /**
     * Returns the root typed as View, as ViewBinding requires. Code that needs LinearLayout
     * methods reads rootView instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
