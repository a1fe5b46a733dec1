package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.base.ActivityMainInflater;

/**
 * MainActivity's layout: only the NavHostFragment container (R.id.navHostFragment), which is also
 * the root. The view look-ups stand in ActivityMainInflater.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public ActivityMainBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityMainInflater.INSTANCE.invoke(inflater);
  }
}
