/*
 * Holds typed references to the inbox screen's views, which the constructor stores in final fields
 * named after their ids. Unlike the other screens in this package, the outer view is a
 * CoordinatorLayout, and getRoot returns it typed as View. The screen carries two RecyclerViews,
 * rvConversations and rvSearch, plus placeholder and banner containers. Nothing here changes
 * visibility, so choosing which of them shows is left to the code that reads these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The inbox: workspace switcher, search with scopes and results, filters, the conversation list
 * with pull to refresh and its placeholder, the connection banner and the new-chat button.
 */
public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  // R.id.btnBannerRetry
  @NonNull
  public final MaterialButton btnBannerRetry;

  // R.id.btnClearSearch
  @NonNull
  public final ImageView btnClearSearch;

  // R.id.btnFilter
  @NonNull
  public final FrameLayout btnFilter;

  // R.id.btnWorkspace
  @NonNull
  public final LinearLayout btnWorkspace;

  // R.id.chipGroupFilters
  @NonNull
  public final ChipGroup chipGroupFilters;

  // R.id.chipGroupScopes
  @NonNull
  public final ChipGroup chipGroupScopes;

  // R.id.etSearch
  @NonNull
  public final EditText etSearch;

  // R.id.fabNew
  @NonNull
  public final FloatingActionButton fabNew;

  // R.id.layoutBanner
  @NonNull
  public final LinearLayout layoutBanner;

  // R.id.layoutFilters
  @NonNull
  public final LinearLayout layoutFilters;

  // R.id.layoutState
  @NonNull
  public final LinearLayout layoutState;

  // R.id.noticeMarkRead
  @NonNull
  public final ItemActionBinding noticeMarkRead;

  // R.id.progressSearch
  @NonNull
  public final ProgressBar progressSearch;

  // R.id.rvConversations
  @NonNull
  public final RecyclerView rvConversations;

  // R.id.rvSearch
  @NonNull
  public final RecyclerView rvSearch;

  // R.id.scrollSearchScopes
  @NonNull
  public final HorizontalScrollView scrollSearchScopes;

  // R.id.scrollState
  @NonNull
  public final NestedScrollView scrollState;

  // R.id.swipeRefresh
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  // R.id.tvBanner
  @NonNull
  public final TextView tvBanner;

  // R.id.tvWorkspace
  @NonNull
  public final TextView tvWorkspace;

  // R.id.tvWorkspaceTile
  @NonNull
  public final TextView tvWorkspaceTile;

  // R.id.viewFilterDot
  @NonNull
  public final View viewFilterDot;

  /**
   * Takes 23 parameters: rootView first, then the rest in the alphabetical order of their ids. The
   * two ChipGroups share a type, as do the two RecyclerViews, so swapping chipGroupFilters with
   * chipGroupScopes, or rvConversations with rvSearch, compiles but wires the wrong view.
   */
  public FragmentInboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBannerRetry,
      @NonNull ImageView btnClearSearch,
      @NonNull FrameLayout btnFilter,
      @NonNull LinearLayout btnWorkspace,
      @NonNull ChipGroup chipGroupFilters,
      @NonNull ChipGroup chipGroupScopes,
      @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabNew,
      @NonNull LinearLayout layoutBanner,
      @NonNull LinearLayout layoutFilters,
      @NonNull LinearLayout layoutState,
      @NonNull ItemActionBinding noticeMarkRead,
      @NonNull ProgressBar progressSearch,
      @NonNull RecyclerView rvConversations,
      @NonNull RecyclerView rvSearch,
      @NonNull HorizontalScrollView scrollSearchScopes,
      @NonNull NestedScrollView scrollState,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBanner,
      @NonNull TextView tvWorkspace,
      @NonNull TextView tvWorkspaceTile,
      @NonNull View viewFilterDot) {
    this.rootView = rootView;
    this.btnBannerRetry = btnBannerRetry;
    this.btnClearSearch = btnClearSearch;
    // btnFilter is a FrameLayout and btnClearSearch an ImageView, not button widgets; they react
    // to taps only through listeners that other code sets on them.
    this.btnFilter = btnFilter;
    this.btnWorkspace = btnWorkspace;
    this.chipGroupFilters = chipGroupFilters;
    this.chipGroupScopes = chipGroupScopes;
    this.etSearch = etSearch;
    this.fabNew = fabNew;
    this.layoutBanner = layoutBanner;
    this.layoutFilters = layoutFilters;
    this.layoutState = layoutState;
    // noticeMarkRead is a nested binding object, not a View, so its views are reached through its
    // own fields.
    this.noticeMarkRead = noticeMarkRead;
    this.progressSearch = progressSearch;
    this.rvConversations = rvConversations;
    this.rvSearch = rvSearch;
    this.scrollSearchScopes = scrollSearchScopes;
    this.scrollState = scrollState;
    this.swipeRefresh = swipeRefresh;
    this.tvBanner = tvBanner;
    this.tvWorkspace = tvWorkspace;
    this.tvWorkspaceTile = tvWorkspaceTile;
    // viewFilterDot is typed as a plain View, so only View methods such as setVisibility are
    // available on it without a cast.
    this.viewFilterDot = viewFilterDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
