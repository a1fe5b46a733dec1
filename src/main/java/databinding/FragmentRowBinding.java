/*
 * Binds the switch settings row: inflate or bind supplies the root, and the private constructor
 * looks up the label, value line and switch beneath it once for callers to read through the
 * fields. The ids tvRowLabel and tvRowValue are shared with the nav row binding, so each look-up
 * stays inside this row's own root.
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

/** A settings row with a switch (layout item_setting_switch_row): label, value line, switch. */
public final class FragmentRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.tvRowLabel
  @NonNull
  public final TextView label;

  // R.id.tvRowValue
  @NonNull
  public final TextView value;

  // R.id.swRow
  @NonNull
  public final MaterialSwitch right;

  private FragmentRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.label = rootView.findViewById(R.id.tvRowLabel);
    this.value = rootView.findViewById(R.id.tvRowValue);
    this.right = rootView.findViewById(R.id.swRow);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRowBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, else this cast throws ClassCastException.
    return new FragmentRowBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FragmentRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root itself, while a non-null parent still supplies its
    // LayoutParams. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_setting_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
