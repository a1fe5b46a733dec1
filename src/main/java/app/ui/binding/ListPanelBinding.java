/*
 * Groups the views of a list screen under a LinearLayout root: a title, a header row, a toolbar, a
 * body panel, a RecyclerView and an empty-state row. The constructor only stores them, and inflate
 * hands the whole job of inflating and finding views to a factory object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ItemActionBinding header;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout bodyPanel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SingleRowBinding emptyState;

  @NonNull
  public final LinearLayout rootView;

  public ListPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull ItemActionBinding header,
      @NonNull LinearLayout toolbar, @NonNull LinearLayout bodyPanel, @NonNull RecyclerView list,
      @NonNull SingleRowBinding emptyState) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.header = header;
    this.toolbar = toolbar;
    this.bodyPanel = bodyPanel;
    this.list = list;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the sign-in history screen (fragment_sign_in_history); the look-ups are SignInHistoryBindingFactory's. */
  @NonNull
  public static ListPanelBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The factory's result is cast to this class, so the factory must build a ListPanelBinding or
    // the call throws ClassCastException. parent and attachToParent are passed through unchanged.
    return (ListPanelBinding) app.account.SignInHistoryBindingFactory.INSTANCE.invoke(inflater, parent,
        attachToParent);
  }
}
