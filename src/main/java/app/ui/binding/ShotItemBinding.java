/*
 * One binding class serves three small layouts, told apart by variant: 0 is a switch row built by
 * bind, 1 is a ticket screenshot tile built by inflate, and 2 is a sheet with two field rows built
 * by the five-argument constructor. control always holds a view. content and extra are typed
 * Object because variant 2 stores FieldRowBinding objects there instead of views. getRoot casts
 * rootView to the root type of the variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;

public final class ShotItemBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View control;

  /**
   * Holds the label TextView in variant 0, the screenshot image in variant 1 and the first field
   * row's binding in variant 2, so callers cast it according to the variant.
   */
  @NonNull
  public final Object content;

  @NonNull
  public final Object extra;

  /**
   * Variant 2's label field ({@link #extra}) and create button ({@link #control}), under the names
   * the API key create sheet (ApiKeysFragment.updateCreateState) reads them by; null in variants 0
   * and 1.
   */
  public Object fieldLabel;

  public View btnCreate;

  /** {@link #rootView}, under the name the ticket form's screenshot list (TicketFormCallback) adds it by. */
  public ViewGroup container;

  public ShotItemBinding(@NonNull ViewGroup rootView, @NonNull View control,
      @NonNull View content, @NonNull View extra, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.control = control;
    this.content = content;
    this.extra = extra;
    // container is set only in this constructor, so it is null in variant 2, whose constructor
    // leaves it unset.
    this.container = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A variant that does not match its root's real type throws ClassCastException here; for
    // example, variant 1 expects a FrameLayout.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (FrameLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @NonNull
  public static ShotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchValue;
      MaterialSwitch switchValue = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // In a switch row, the switch is the control, the label is the content and the subtitle is
      // the extra.
      return new ShotItemBinding((LinearLayout) rootView, switchValue, labelText, subText, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_shot, parent, false);
    // The tile is inflated detached and added only when asked, so with attachToParent false the
    // caller must add getRoot itself.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.btnRemove;
      ImageButton control = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ivShot;
      ShapeableImageView content = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressShot;
      ProgressBar extra = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (extra == null) {
        break missingId;
      }

      // The remove button, image and progress bar fill control, content and extra in that order.
      return new ShotItemBinding((FrameLayout) root, control, content, extra, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ShotItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton control, @NonNull FieldRowBinding content,
      @NonNull FieldRowBinding extra) {
    variant = 2;
    this.rootView = rootView;
    this.control = control;
    this.content = content;
    this.extra = extra;
    this.fieldLabel = extra;
    this.btnCreate = control;
  }
}
