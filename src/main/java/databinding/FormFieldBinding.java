/*
 * Binds one item_form_field row, made of a label, an input and a counter, with plain findViewById
 * calls in the private constructor. bind is the only way in, and inflate hands it a detached root
 * that it has added to the parent itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.peltato.console.R;

/** A labelled text field with a character counter (layout item_form_field). */
public final class FormFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.tvFieldLabel
  @NonNull
  public final TextView text;

  // R.id.etFieldInput
  @NonNull
  public final EditText inputField;

  // R.id.tvFieldCounter
  @NonNull
  public final TextView counter;

  /** {@link #inputField}, under the name the ticket form's collector (TicketFormCallback) reads. */
  @NonNull
  public final EditText input;

  private FormFieldBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.text = rootView.findViewById(R.id.tvFieldLabel);
    this.inputField = rootView.findViewById(R.id.etFieldInput);
    this.counter = rootView.findViewById(R.id.tvFieldCounter);
    // input and inputField are one EditText under two names, so anything either name reaches is
    // the same view.
    this.input = this.inputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull View rootView) {
    // Only the root's type is checked here, and the cast throws ClassCastException for a
    // non-LinearLayout root.
    return new FormFieldBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind receives the row rather than the parent.
    View root = inflater.inflate(R.layout.item_form_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
