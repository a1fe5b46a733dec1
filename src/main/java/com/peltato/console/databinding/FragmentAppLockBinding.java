/*
 * Holds the app-lock screen's views by passing all of them to PreferenceBinding's constructor and
 * adds no state of its own. inflate gives the whole inflation to the shared inflater instance and
 * narrows its result back to this type.
 */
package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.account.FragmentAppLockBindingInflater;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.PreferenceBinding;

/**
 * The binding FragmentAppLockBindingInflater builds for fragment_app_lock; AppLockFragment reads
 * it as a {@link PreferenceBinding}. The look-ups are FragmentAppLockBindingInflater's.
 */
public final class FragmentAppLockBinding extends PreferenceBinding {

  /**
   * Every view is required non-null. The arguments go to the super call in the same positions, so
   * their order must match PreferenceBinding's constructor.
   */
  public FragmentAppLockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpenSettings,
      @NonNull LinearLayout cardStatus, @NonNull LinearLayout cardUnavailable,
      @NonNull ItemActionBinding header, @NonNull LinearLayout layoutStatusDetails,
      @NonNull ListItemBinding rowAutoLock, @NonNull MaterialSwitch switchAppLock,
      @NonNull TextView tvLocksAfter, @NonNull TextView tvStatus) {
    super(rootView, btnOpenSettings, cardStatus, cardUnavailable, header, layoutStatusDetails,
        rowAutoLock, switchAppLock, tvLocksAfter, tvStatus);
  }

  /** Inflates fragment_app_lock through FragmentAppLockBindingInflater. */
  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast assumes the inflater's invoke returns this subclass. If it built any other binding
    // type, this line would throw ClassCastException.
    return (FragmentAppLockBinding) FragmentAppLockBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
