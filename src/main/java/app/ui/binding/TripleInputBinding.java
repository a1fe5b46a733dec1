package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a save button, three text inputs and a nested header binding for one form layout. Nothing
 * here reads or validates the inputs; it only keeps references.
 */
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

  public TripleInputBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton saveButton,
      @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput,
      @NonNull ItemActionBinding header) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.header = header;
  }

  /**
   * Always returns the LinearLayout passed as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
