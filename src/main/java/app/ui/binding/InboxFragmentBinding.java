package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;

import app.inbox.InboxBindingInflater;

/**
 * The inbox screen's binding under the names the inbox code reads. The look-ups stay in
 * {@link InboxBindingInflater} (through {@link FragmentInboxBinding}); this class gives the same
 * views the inbox's names, plus the members hint that only this screen reads.
 */
public final class InboxFragmentBinding extends InboxBinding implements ViewBinding {
  /** The views under the inflater's names. */
  @NonNull
  public final FragmentInboxBinding views;

  @NonNull
  public final CoordinatorLayout rootView;

  /** The filter chips (chipGroupFilters). */
  @NonNull
  public final ChipGroup chipGroup;

  /** Marks that an account selection narrows the list. */
  @NonNull
  public final View viewFilterDot;

  /** The search field (etSearch). */
  @NonNull
  public final EditText searchInput;

  /** The workspace switcher's name (tvWorkspace). */
  @NonNull
  public final TextView workspaceName;

  /** The workspace switcher's initials tile (tvWorkspaceTile). */
  @NonNull
  public final TextView workspacePill;

  /** Shown beside the workspace name when the workspace has members. */
  @NonNull
  public final TextView membersHint;

  /** The conversation list (rvConversations). */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** Where the empty, offline and getting-started pages are built (layoutState). */
  @NonNull
  public final LinearLayout listContainer;

  /** The scrolling page that holds {@link #listContainer} (scrollState). */
  @NonNull
  public final NestedScrollView emptyView;

  /** The filter bar (layoutFilters), hidden while searching and on the getting-started page. */
  @NonNull
  public final LinearLayout stateContainer;

  /** The "marked as read" notice (noticeMarkRead). */
  @NonNull
  public final ItemActionBinding markReadBanner;

  public InboxFragmentBinding(@NonNull FragmentInboxBinding views, @NonNull TextView membersHint) {
    super(views.layoutBanner);
    this.views = views;
    this.rootView = views.rootView;
    this.chipGroup = views.chipGroupFilters;
    this.viewFilterDot = views.viewFilterDot;
    this.searchInput = views.etSearch;
    this.workspaceName = views.tvWorkspace;
    this.workspacePill = views.tvWorkspaceTile;
    this.membersHint = membersHint;
    this.recyclerView = views.rvConversations;
    this.swipeRefresh = views.swipeRefresh;
    this.listContainer = views.layoutState;
    this.emptyView = views.scrollState;
    this.stateContainer = views.layoutFilters;
    this.markReadBanner = views.noticeMarkRead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxFragmentBinding bind(@NonNull FragmentInboxBinding views) {
    TextView hint = ViewBindings.findChildViewById(views.rootView, R.id.membersHint);
    if (hint == null) {
      String missingId = views.rootView.getResources().getResourceName(R.id.membersHint);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new InboxFragmentBinding(views, hint);
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return bind((FragmentInboxBinding) InboxBindingInflater.INFLATER.invoke(inflater, parent, attachToParent));
  }
}
