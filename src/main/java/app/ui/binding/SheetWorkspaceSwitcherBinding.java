/*
 * Builds the workspace switcher sheet from its layout and exposes the column that holds workspace
 * rows, plus the create and join rows. inflate creates the view tree, checks each required child
 * in order and wraps the two action rows with SheetActionRowBinding.bind. The caller therefore
 * gets typed access down to each row's icon and label. Any missing view stops construction with a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * The workspace switcher sheet: the column of workspace rows, then the create and join actions.
 */
public final class SheetWorkspaceSwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layoutWorkspaces;

  @NonNull
  public final SheetActionRowBinding rowCreate;

  @NonNull
  public final SheetActionRowBinding rowJoin;

  public SheetWorkspaceSwitcherBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout layoutWorkspaces, @NonNull SheetActionRowBinding rowCreate,
      @NonNull SheetActionRowBinding rowJoin) {
    this.root = root;
    this.layoutWorkspaces = layoutWorkspaces;
    this.rowCreate = rowCreate;
    this.rowJoin = rowJoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates the sheet without a parent; the caller sets it as the sheet's content. */
  @NonNull
  public static SheetWorkspaceSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to take them from, the layout_ attributes on the layout's root are not
    // applied at inflation.
    View rootView = inflater.inflate(R.layout.sheet_workspace_switcher, null, false);
    int id;
    missingId: {
      id = R.id.layoutWorkspaces;
      LinearLayout layoutWorkspaces = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkspaces == null) {
        break missingId;
      }

      id = R.id.rowCreate;
      View rowCreate = ViewBindings.findChildViewById(rootView, id);
      if (rowCreate == null) {
        break missingId;
      }
      // The create row is bound before rowJoin is looked up. A create row lacking its icon or
      // label throws from SheetActionRowBinding.bind, and the join row is never checked.
      SheetActionRowBinding rowCreateBinding = SheetActionRowBinding.bind(rowCreate);

      id = R.id.rowJoin;
      View rowJoin = ViewBindings.findChildViewById(rootView, id);
      if (rowJoin == null) {
        break missingId;
      }
      SheetActionRowBinding rowJoinBinding = SheetActionRowBinding.bind(rowJoin);

      return new SheetWorkspaceSwitcherBinding((LinearLayout) rootView, layoutWorkspaces,
          rowCreateBinding, rowJoinBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
