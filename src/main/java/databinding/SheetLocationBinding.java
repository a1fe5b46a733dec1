/*
 * Builds the send-location sheet's binding in one pass: inflate creates the layout, looks up each
 * required view, builds the sheet header binding from four of them, and only then calls the
 * constructor. Unlike the row bindings, a view that is not found stops inflate with a
 * NullPointerException naming its resource, so a returned binding holds all nine views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.SheetHeaderBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/** The chat screen's "send location" sheet (R.layout.sheet_location). */
public final class SheetLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SheetHeaderBinding header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final MaterialButton btnSend;

  private SheetLocationBinding(@NonNull LinearLayout rootView, @NonNull SheetHeaderBinding header,
      @NonNull ProgressBar progress, @NonNull TextView tvPosition, @NonNull EditText etName,
      @NonNull EditText etAddress, @NonNull MaterialButton btnSend) {
    this.rootView = rootView;
    this.header = header;
    this.progress = progress;
    this.tvPosition = tvPosition;
    this.etName = etName;
    this.etAddress = etAddress;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root and nothing is attached.
    View root = inflater.inflate(R.layout.sheet_location, null, false);
    int id;
    // Each step stores the id before its look-up, so when a look-up gives null and the block is
    // left, id names exactly that view, and later views are not searched. For example, if etName
    // is absent, id holds R.id.etName and the message names it.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(root, id);
      if (header == null) break missingId;
      id = R.id.btnCancel;
      // findChildViewById searches the header's children, so cancel, subtitle and title must sit
      // inside the header, not elsewhere in the sheet.
      TextView cancel = ViewBindings.findChildViewById(header, id);
      if (cancel == null) break missingId;
      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(header, id);
      if (subtitle == null) break missingId;
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(header, id);
      if (title == null) break missingId;
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) break missingId;
      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(root, id);
      if (tvPosition == null) break missingId;
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(root, id);
      if (etName == null) break missingId;
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(root, id);
      if (etAddress == null) break missingId;
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(root, id);
      if (btnSend == null) break missingId;
      return new SheetLocationBinding((LinearLayout) root,
          new SheetHeaderBinding(header, cancel, subtitle, title, 2), progress, tvPosition, etName,
          etAddress, btnSend);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This runs
    // only after a break out of the block.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
