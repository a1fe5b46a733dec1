/*
 * Binds a toggle row with a title, a note, a switch and a separate tap area: inflate or bind
 * produces the root, and the private constructor finds the four children under it once.
 * FragmentSupportTicketFormBinding binds its diagnostics row through bind, from a view already in
 * the form.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.R;

/** A switch row with a title and a note (layout item_toggle_row); tap is the whole row. */
public final class ToggleRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.tvToggleTitle
  @NonNull
  public final TextView title;

  // R.id.tvToggleSub
  @NonNull
  public final TextView subtitle;

  // R.id.swToggle
  @NonNull
  public final MaterialSwitch toggle;

  // R.id.layoutToggleTap
  @NonNull
  public final LinearLayout tap;

  private ToggleRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.tvToggleTitle);
    this.subtitle = rootView.findViewById(R.id.tvToggleSub);
    this.toggle = rootView.findViewById(R.id.swToggle);
    this.tap = rootView.findViewById(R.id.layoutToggleTap);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleRowBinding bind(@NonNull View rootView) {
    // Casting to LinearLayout makes a root of any other type throw ClassCastException.
    return new ToggleRowBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ToggleRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so its own root is bound. addView attaches it afterwards,
    // which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_toggle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
