package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A settings row (a {@link ListItemBinding}) with the divider drawn above it, as the app-lock
 * screen's auto-lock row is bound (PreferenceBinding.item).
 */
public final class PreferenceRowBinding {
  @NonNull
  public final ListItemBinding row;
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView value;
  @NonNull
  public final View divider;

  public PreferenceRowBinding(@NonNull ListItemBinding row, @NonNull View divider) {
    this.row = row;
    this.root = row.root;
    this.label = row.label;
    this.subtitle = row.subtitle;
    this.value = row.value;
    this.divider = divider;
  }
}
