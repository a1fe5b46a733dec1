/*
 * Holds a three-field form with a save button and a header row under a LinearLayout root, and
 * exposes the same four views again under change-password names. inflate delegates all inflating
 * and lookups to ChangePasswordBindingInflater and casts its result to this class, throwing
 * ClassCastException if it is another type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class TripleInputBinding implements ViewBinding {
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final LinearLayout rootView;

  // The change-password form's names for the same views (ChangePasswordBindingInflater passes
  // them as confirm, current, new): submit button and the three password fields.
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final EditText newPassword;

  public TripleInputBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton saveButton,
      @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput,
      @NonNull ItemActionBinding header) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.header = header;
    // The password names are pure aliases: confirmPassword is nameInput, currentPassword is
    // emailInput and newPassword is phoneInput. The constructor's argument order therefore decides
    // which field each password name reaches.
    this.submitButton = saveButton;
    this.confirmPassword = nameInput;
    this.currentPassword = emailInput;
    this.newPassword = phoneInput;
  }

  /** Inflates the change-password form (fragment_change_password). */
  @NonNull
  public static TripleInputBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return (TripleInputBinding) app.account.ChangePasswordBindingInflater.INSTANCE.invoke(inflater,
        parent, attachToParent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
