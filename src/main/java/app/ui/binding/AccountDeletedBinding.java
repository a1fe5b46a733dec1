/*
 * Gives typed access to the views of one inflated layout: the constructor keeps the root, button
 * and message it is handed, and getRoot returns that root for the caller to display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The screen shown after the account is deleted: a message and a done button.
 */
public final class AccountDeletedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnDone
  @NonNull
  public final MaterialButton doneButton;

  // R.id.tvMessage
  @NonNull
  public final TextView message;

  /**
   * The views are stored as given; none is looked up or checked here.
   */
  public AccountDeletedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton doneButton,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
