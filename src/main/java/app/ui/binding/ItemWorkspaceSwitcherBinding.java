/*
 * Binds one workspace switcher row from a view the caller has already inflated, since no inflate
 * is offered here. bind looks up the four child views and throws on the first one absent.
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
 * One workspace in the workspace switcher: initials tile, name, role and account count, and a
 * check on the current workspace.
 */
public final class ItemWorkspaceSwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Arguments come in tile, name, sub, check order, which differs from the lookup order bind uses.
   */
  public ItemWorkspaceSwitcherBinding(@NonNull LinearLayout root, @NonNull TextView tvTile,
      @NonNull TextView tvName, @NonNull TextView tvSub, @NonNull ImageView ivCheck) {
    this.root = root;
    this.tvTile = tvTile;
    this.tvName = tvName;
    this.tvSub = tvSub;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorkspaceSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id the error names: with ivCheck and tvTile both absent, the
      // message names ivCheck.
      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTile;
      TextView tvTile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; the cast runs only after all four lookups succeed.
      return new ItemWorkspaceSwitcherBinding((LinearLayout) rootView, tvTile, tvName, tvSub,
          ivCheck);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
