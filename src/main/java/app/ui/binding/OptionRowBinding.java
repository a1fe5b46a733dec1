/*
 * Binds one picker row laid out by item_option_row. inflate creates the row and optionally
 * attaches it, then bind finds the check mark, label and second line under it and wraps them with
 * the root. A row missing any of those three views is not bound: bind throws instead of returning
 * a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * One choice in a picker: a label, an optional second line and a check mark for the selected
 * choice.
 */
public final class OptionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView sub;

  @NonNull
  public final ImageView check;

  public OptionRowBinding(@NonNull LinearLayout root, @NonNull TextView label,
      @NonNull TextView sub, @NonNull ImageView check) {
    this.root = root;
    this.label = label;
    this.sub = sub;
    this.check = check;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static OptionRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false, so the row's root only takes layout
    // params from it. The row is added by hand only when attachToParent is true; with false the
    // parent is never touched otherwise, so it may be null.
    View root = inflater.inflate(R.layout.item_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the look-up, so breaking out of this block leaves id naming
    // the first view not found; only a full pass reaches the return.
    missingId: {
      id = R.id.ivCheck;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView sub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      return new OptionRowBinding((LinearLayout) rootView, label, sub, check);
    }
    // For example, with ivCheck present and tvLabel absent, id is R.id.tvLabel here and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
