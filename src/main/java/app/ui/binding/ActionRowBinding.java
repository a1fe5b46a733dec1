package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

/**
 * Shared by two layouts. Variant 1 has a FrameLayout root, and variant 0 has a LinearLayout root.
 */
public final class ActionRowBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  /** Variant 0 (the edit-message sheet): its text field (the same view as titleText); null in variant 1. */
  public final View input;

  /**
   * The row's action button: btnAction in variant 1; in variant 0 its header's; in a sheet's close
   * header (see the three-view constructor) its close button.
   */
  public final View actionButton;

  public ActionRowBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView titleText) {
    variant = 1;
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.input = null;
    this.actionButton = rootView.findViewById(R.id.btnAction);
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      // btnAction must be present for bind to succeed, though the binding keeps only the cancel
      // and title views.
      ImageButton btnAction = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. This constructor fixes variant to 1.
      return new ActionRowBinding((FrameLayout) rootView, cancelText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ActionRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull EditText input, @NonNull ActionRowBinding header) {
    variant = 0;
    this.rootView = rootView;
    // In variant 0, cancelText holds the MaterialButton and titleText holds the EditText. Both are
    // TextView subclasses.
    this.cancelText = button;
    this.titleText = input;
    this.input = input;
    this.actionButton = header.actionButton;
  }

  /**
   * A sheet's close header (view_sheet_close_header: title and close button) as an action row:
   * the close button is the action button. The root is a LinearLayout, so this is variant 0; the
   * header has no cancel text.
   */
  public ActionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull View actionButton) {
    variant = 0;
    this.rootView = rootView;
    this.cancelText = null;
    this.titleText = titleText;
    this.input = null;
    this.actionButton = actionButton;
  }
}
