/*
 * Binds the navigation settings row: its root comes from inflate or bind, and the constructor
 * finds the label, current value and chevron beneath it a single time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.peltato.console.R;

/** A settings row that opens a picker (layout item_setting_nav_row): label, current value, chevron. */
public final class FragmentRowListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.tvRowLabel
  @NonNull
  public final TextView label;

  // R.id.tvRowValue
  @NonNull
  public final TextView value;

  // R.id.ivRowChevron
  @NonNull
  public final ImageView right;

  /**
   * findViewById searches this root and its descendants, so the shared row ids resolve within this
   * row even when several rows sit on one screen.
   */
  private FragmentRowListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.label = rootView.findViewById(R.id.tvRowLabel);
    this.value = rootView.findViewById(R.id.tvRowValue);
    this.right = rootView.findViewById(R.id.ivRowChevron);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRowListItemBinding bind(@NonNull View rootView) {
    return new FragmentRowListItemBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentRowListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that this root, not parent, is what gets bound. addView
    // then attaches it, which needs a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_nav_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
