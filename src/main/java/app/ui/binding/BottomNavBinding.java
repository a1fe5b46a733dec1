package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltato.console.databinding.FragmentMainBinding;

import app.base.FragmentMainInflater;

/**
 * MainFragment's layout (fragment_main): the tab host and the bottom navigation. The view
 * look-ups stand in FragmentMainInflater, which builds the FragmentMainBinding this returns.
 */
public class BottomNavBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The bottom navigation, under the name the Kotlin screen uses. */
  @NonNull
  public final BottomNavigationView bottomNav;

  /** The same view, under the name the layout id and the decompiled parts use. */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  public BottomNavBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNav = bottomNavigation;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (FragmentMainBinding) FragmentMainInflater.inflater.invoke(inflater, parent,
        attachToParent);
  }
}
