package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A navigation row (CardRows.addNavRow) under the name the outbound log page reads it by: the
 * row is an {@link app.ui.binding.ListItemBinding}, which extends this; only the two views that
 * page reads are here, the same views as the list item's.
 */
public abstract class NavRowBinding implements ViewBinding {
  /** The row's root. */
  @NonNull
  public final LinearLayout root;

  /** The row's trailing icon (its chevron). */
  @NonNull
  public final ImageView trailingIcon;

  protected NavRowBinding(@NonNull LinearLayout root, @NonNull ImageView trailingIcon) {
    this.root = root;
    this.trailingIcon = trailingIcon;
  }
}
