/*
 * Inflates fragment_edit_page and binds its save button, its content container and a header. The
 * header's own binding is built from three text views found inside the header view. Lookups run in
 * a fixed order and stop at the first missing ID, which is reported in a NullPointerException. A
 * missing header child is reported from the inner block, and any other missing view from the outer
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

public final class EditPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SheetHeaderBinding header;

  /** {@link #content} under the name the tag editor adds its chips by. */
  @NonNull
  public final LinearLayout container;

  public EditPageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton saveButton,
      @NonNull LinearLayout content, @NonNull SheetHeaderBinding header) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.content = content;
    this.container = content;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the call returns the layout's own root rather than
    // the parent, and it is then added by hand. parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_edit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the ID last looked up, so after a break it names the missing view. For
    // example, with btnSave present and content absent, the message names content and header is
    // never searched.
    int id;
    missingId: {
      id = R.id.btnSave;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      // The header's own views are looked up inside the header view.
      int headerId;
      missingHeaderId: {
        // These searches start at the header view, so a matching ID elsewhere in the page is not
        // picked up.
        headerId = R.id.btnCancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(header, headerId);
        if (cancelText == null) {
          break missingHeaderId;
        }

        headerId = R.id.tvSubtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(header, headerId);
        if (subtitleText == null) {
          break missingHeaderId;
        }

        headerId = R.id.tvTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(header, headerId);
        if (titleText == null) {
          break missingHeaderId;
        }

        SheetHeaderBinding headerBinding = new SheetHeaderBinding((LinearLayout) header,
            cancelText, subtitleText, titleText, 2);

        // The scroll view is only checked for presence. It is looked up after the header's
        // children, so a missing header child is reported first.
        id = R.id.scroll;
        NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(root, id);
        if (scroll == null) {
          break missingId;
        }

        return new EditPageBinding((LinearLayout) root, saveButton, content, headerBinding);
      }
      String missingHeader = header.getResources().getResourceName(headerId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingHeader));
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
