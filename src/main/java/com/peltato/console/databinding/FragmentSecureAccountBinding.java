package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.account.SecureAccountBindingInflater;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.LoadingBarBinding;

/**
 * The binding SecureAccountBindingInflater builds for fragment_secure_account; SecureAccountFragment
 * reads it as a {@link LoadingBarBinding}: btnCancel is the primary button, btnSecure the
 * secondary, layoutSteps the body panel the steps go in and progress the progress bar.
 */
public final class FragmentSecureAccountBinding extends LoadingBarBinding {

  public FragmentSecureAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSecure, @NonNull ItemActionBinding header,
      @NonNull LinearLayout layoutSteps, @NonNull LinearProgressIndicator progress) {
    super(rootView, btnCancel, btnSecure, header, layoutSteps, progress);
  }

  /** Inflates fragment_secure_account through SecureAccountBindingInflater. */
  @NonNull
  public static FragmentSecureAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (FragmentSecureAccountBinding) SecureAccountBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
