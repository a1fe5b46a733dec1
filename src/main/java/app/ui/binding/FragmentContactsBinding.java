/*
 * Holds typed references to the contacts screen's views, which the constructor stores in final
 * fields named after their ids. inflate does no view look-up of its own: it passes the inflater,
 * the parent and the attach flag to the contacts inflater object and casts the result back.
 * getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * The contacts screen: workspace switcher, search field and filter chips, the contact list with
 * its progress and placeholder states.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.bar
  @NonNull
  public final FrameLayout bar;

  // R.id.btnWorkspace
  @NonNull
  public final LinearLayout btnWorkspace;

  // R.id.chips
  @NonNull
  public final ChipGroup chips;

  // R.id.etSearch
  @NonNull
  public final EditText etSearch;

  // R.id.listState
  @NonNull
  public final ListStateBinding listState;

  // R.id.progress
  @NonNull
  public final ProgressBar progress;

  // R.id.rvContacts
  @NonNull
  public final RecyclerView rvContacts;

  // R.id.stateScroll
  @NonNull
  public final NestedScrollView stateScroll;

  // R.id.tvTile
  @NonNull
  public final TextView tvTile;

  // R.id.tvWorkspaceName
  @NonNull
  public final TextView tvWorkspaceName;

  public FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bar,
      @NonNull LinearLayout btnWorkspace,
      @NonNull ChipGroup chips,
      @NonNull EditText etSearch,
      @NonNull ListStateBinding listState,
      @NonNull ProgressBar progress,
      @NonNull RecyclerView rvContacts,
      @NonNull NestedScrollView stateScroll,
      @NonNull TextView tvTile,
      @NonNull TextView tvWorkspaceName) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnWorkspace = btnWorkspace;
    this.chips = chips;
    this.etSearch = etSearch;
    this.listState = listState;
    this.progress = progress;
    this.rvContacts = rvContacts;
    this.stateScroll = stateScroll;
    this.tvTile = tvTile;
    this.tvWorkspaceName = tvWorkspaceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the contacts screen through its inflater, which holds the view look-ups. */
  @androidx.annotation.NonNull
  public static FragmentContactsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The three arguments are passed through unchanged; the cast throws ClassCastException if
    // invoke returns anything other than a FragmentContactsBinding.
    return (FragmentContactsBinding) app.chats.ContactsBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
