package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;

/** The privacy cover (dialog_privacy_cover): a plain screen with the lock icon; no view is looked up. */
public final class DialogPrivacyCoverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogPrivacyCoverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return new DialogPrivacyCoverBinding(
        (FrameLayout) inflater.inflate(R.layout.dialog_privacy_cover, null, false));
  }
}
