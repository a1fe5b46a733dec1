/*
 * Builds a choice bottom sheet from sheet_select in one call. inflate creates the views with no
 * parent, finds the two buttons, the options column, footer, subtitle and title, and hands them to
 * the constructor. The options column is stored three times, as optionsLayout, optionsContainer
 * and membersContainer, so rows added through any of these names go into one LinearLayout. A sheet
 * missing any of the six views is not bound; inflate throws instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/**
 * A bottom sheet for choosing among rows: title, subtitle, the rows' container, a footer note and
 * cancel and save buttons. The container is also kept under the names its callers give it.
 */
public final class SelectSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout membersContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  public SelectSheetBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull LinearLayout optionsLayout,
      @NonNull TextView footerText, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.optionsLayout = optionsLayout;
    // optionsContainer and membersContainer get the very object in optionsLayout, so clearing one
    // name empties all three.
    this.optionsContainer = optionsLayout;
    this.membersContainer = optionsLayout;
    this.footerText = footerText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates the sheet without a parent; the caller sets it as a dialog's content. */
  @NonNull
  public static SelectSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the sheet root
    // comes out without them. Sizing is left to the container it is later placed in.
    View rootView = inflater.inflate(R.layout.sheet_select, null, false);
    int id;
    missingId: {
      // Look-ups run alphabetically by id name, not in constructor order: cancel, save, options,
      // footer, subtitle, title. The first absent view leaves its id in id when the block is left.
      id = R.id.btnCancel;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments are reordered to the constructor's signature; title and subtitle come first
      // although they were found last.
      return new SelectSheetBinding((LinearLayout) rootView, title, subtitle, options, footerText,
          cancelButton, saveButton);
    }
    // For example, if the layout lacked tvFooter, id is R.id.tvFooter here and the
    // NullPointerException names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
