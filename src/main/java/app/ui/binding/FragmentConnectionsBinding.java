/*
 * Holds typed references to the connected-accounts screen's views, filled once by the constructor
 * and never reassigned, since every field is final. Parameters arrive in the alphabetical order of
 * the ids. workspaceHeader is a second name for the workspace button, not a separate view.
 * listState is a nested binding object rather than a View, and getRoot returns the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The connected-accounts screen: workspace header with summary, the account list with pull to
 * refresh, its placeholder states and the add button.
 */
public final class FragmentConnectionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.bottomBar
  @NonNull
  public final FrameLayout bottomBar;

  // R.id.btnAdd
  @NonNull
  public final MaterialButton addAccountButton;

  // R.id.btnWorkspace
  @NonNull
  public final LinearLayout workspaceButton;

  /** The workspace row at the top (the same view as {@link #workspaceButton}). */
  @NonNull
  public final LinearLayout workspaceHeader;

  // R.id.listState
  @NonNull
  public final ListStateBinding listState;

  // R.id.rvAccounts
  @NonNull
  public final RecyclerView recycler;

  // R.id.stateScroll
  @NonNull
  public final NestedScrollView emptyView;

  // R.id.swipeRefresh
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  // R.id.tvPlainTitle
  @NonNull
  public final TextView noWorkspaceView;

  // R.id.tvSummary
  @NonNull
  public final TextView summaryText;

  // R.id.tvTile
  @NonNull
  public final TextView workspaceAvatar;

  // R.id.tvWorkspaceName
  @NonNull
  public final TextView workspaceName;

  /**
   * The order follows the ids (bottomBar, btnAdd, btnWorkspace, …), so addAccountButton comes
   * third. The four TextViews at the end share a type, so swapping two of them compiles but wires
   * the wrong view.
   */
  public FragmentConnectionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomBar,
      @NonNull MaterialButton addAccountButton,
      @NonNull LinearLayout workspaceButton,
      @NonNull ListStateBinding listState,
      @NonNull RecyclerView recycler,
      @NonNull NestedScrollView emptyView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView noWorkspaceView,
      @NonNull TextView summaryText,
      @NonNull TextView workspaceAvatar,
      @NonNull TextView workspaceName) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.addAccountButton = addAccountButton;
    this.workspaceButton = workspaceButton;
    // A second reference to the same LinearLayout. A click listener set through either name
    // replaces one set through the other, because a View holds one OnClickListener.
    this.workspaceHeader = workspaceButton;
    this.listState = listState;
    this.recycler = recycler;
    this.emptyView = emptyView;
    this.swipeRefresh = swipeRefresh;
    this.noWorkspaceView = noWorkspaceView;
    this.summaryText = summaryText;
    this.workspaceAvatar = workspaceAvatar;
    this.workspaceName = workspaceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
