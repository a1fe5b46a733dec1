/*
 * Gives the fragment_main bottom-navigation binding its generated class name. It adds no views or
 * state of its own: the constructor hands the root layout and navigation bar to BottomNavBinding,
 * and inflate passes all three arguments straight to BottomNavBinding.inflate.
 */
package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.binding.BottomNavBinding;

/**
 * The binding FragmentMainInflater builds for fragment_main; MainFragment knows it as
 * BottomNavBinding.
 */
public final class FragmentMainBinding extends BottomNavBinding {
  public FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    // Both views go to the superclass unchanged, and this class keeps no copies of them.
    super(rootView, bottomNavigation);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return BottomNavBinding.inflate(inflater, parent, attachToParent);
  }
}
