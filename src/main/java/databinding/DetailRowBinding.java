/*
 * Wraps one inflated item_detail_row view and its three text views, so callers fill a label, a
 * value and a detail line without their own look-ups. Both inflate overloads end in the
 * three-argument one, which inflates detached, adds the row to the parent when asked, then calls
 * bind. bind resolves the children by id and throws if any is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltato.console.R;

/**
 * A label and value row of the device detail page, with an optional detail line below the value.
 * Hand-written in the style of the generated view bindings; the layout is item_detail_row.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.tvLabel
  @NonNull
  public final TextView label;

  // R.id.tvValue
  @NonNull
  public final TextView value;

  // R.id.tvDetail
  @NonNull
  public final TextView detail;

  public DetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView value, @NonNull TextView detail) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
    this.detail = detail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates a row and adds it to [parent]. */
  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps root as the row itself rather than the parent, and
    // bind needs that to cast the root to LinearLayout.
    View root = inflater.inflate(R.layout.item_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed look-up breaks out with id still holding the id it was searching for, so the
    // message names that view. The checks run label, value, detail, so only the first missing one
    // is reported.
    missingId: {
      id = R.id.tvLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.tvValue;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      id = R.id.tvDetail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DetailRowBinding((LinearLayout) rootView, label, value, detail);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
