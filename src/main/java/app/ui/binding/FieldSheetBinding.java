/*
 * Inflates sheet_field and binds its cancel and save buttons, title, subtitle and an embedded
 * field row, whose own views are bound by FieldRowBinding.bind. title, subtitle and root are the
 * same objects as titleText, subtitleText and rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

public final class FieldSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The sheet's root view (the same as {@link #rootView}). */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final FieldRowBinding field;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /** The title and subtitle under the short names the chat details edit sheet reads. */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public FieldSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton, @NonNull FieldRowBinding field,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.field = field;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.title = titleText;
    this.subtitle = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so it is never attached here; the caller places the
    // root wherever it is shown.
    View root = inflater.inflate(R.layout.sheet_field, null, false);
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.field;
      View field = ViewBindings.findChildViewById(root, id);
      if (field == null) {
        break missingId;
      }
      // The field row is bound here, before tvSubtitle and tvTitle are searched. A view missing
      // inside the row therefore throws from bind first, with the row's own ID in the message,
      // even if the title is also missing.
      FieldRowBinding fieldBinding = FieldRowBinding.bind(field);

      id = R.id.tvSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root is one; any other root type throws
      // ClassCastException.
      return new FieldSheetBinding((LinearLayout) root, cancelButton, saveButton, fieldBinding, subtitleText, titleText);
    }
    // getResourceName gives the package-qualified entry name for the one ID that was missing, in
    // the form package:id/btnSave.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
