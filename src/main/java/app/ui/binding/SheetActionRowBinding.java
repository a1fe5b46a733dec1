/*
 * Binds one bottom-sheet action row's icon and label to fields. bind finds both under a given row
 * view; if either is absent, it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * An action row in a bottom sheet: an icon and a label.
 */
public final class SheetActionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  public SheetActionRowBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon,
      @NonNull TextView tvLabel) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Looks up ivIcon, then tvLabel. A miss breaks out of the labeled block with id still holding
   * that lookup, so the error names the first missing view, e.g. <package>:id/tvLabel for a row
   * without its label. rootView must be a LinearLayout, or the final cast throws.
   */
  @NonNull
  public static SheetActionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new SheetActionRowBinding((LinearLayout) rootView, ivIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
