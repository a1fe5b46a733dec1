/*
 * Binds the workspace tab's layout: a container of info rows, an empty-or-failed state block and
 * three action buttons. inflate creates the layout and passes it to bind, which finds each view in
 * order and wraps the state block with ListStateBinding.bind before building the binding. The
 * first missing view ends in a NullPointerException naming its id. getRoot returns the root as a
 * LinearLayout, so callers can use layout methods without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/** View binding for fragment_workspace.xml (the workspace tab, WorkspaceFragment). */
public final class WorkspaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The workspace's card rows. */
  @NonNull
  public final LinearLayout infoContainer;

  /** The empty (no workspace) and failed states. */
  @NonNull
  public final ListStateBinding listState;

  @NonNull
  public final MaterialButton renameButton;

  /** Switches to another workspace. */
  @NonNull
  public final MaterialButton saveButton;

  /** Leaves the workspace. */
  @NonNull
  public final MaterialButton deleteButton;

  public WorkspaceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoContainer,
      @NonNull ListStateBinding listState, @NonNull MaterialButton renameButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton deleteButton) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.listState = listState;
    this.renameButton = renameButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which Java allows for an
   * overriding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false lets a non-null parent supply layout params without adding the view.
    // The view is added below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }
      id = R.id.listState;
      View listState = ViewBindings.findChildViewById(rootView, id);
      if (listState == null) {
        break missingId;
      }
      // The state block is bound before renameButton is looked up, so anything
      // ListStateBinding.bind throws comes before a missing button is reported.
      ListStateBinding listStateBinding = ListStateBinding.bind(listState);
      id = R.id.renameButton;
      MaterialButton renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      // The cast to LinearLayout happens last, after all five children were found.
      return new WorkspaceBinding((LinearLayout) rootView, infoContainer, listStateBinding, renameButton,
          saveButton, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
