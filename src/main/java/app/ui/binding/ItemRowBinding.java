/*
 * Holds a LinearLayout root, an inner layout and a label for a row. The variant number is stored
 * as given, and getRoot returns rootView for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
  // Selects which of the layouts sharing this class the binding holds.
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView labelText;

  public ItemRowBinding(@NonNull LinearLayout rootView, @NonNull View view,
      @NonNull EditText input, @NonNull LinearLayout innerLayout,
      @NonNull TextView labelText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return the same view, so the variant does not change the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
