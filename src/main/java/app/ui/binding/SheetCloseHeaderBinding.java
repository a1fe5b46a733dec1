/*
 * Binds a bottom sheet's title text and close button to fields. bind finds both under the header
 * view and builds the binding, or throws a NullPointerException naming the id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * A bottom sheet's header: its title and a close button.
 */
public final class SheetCloseHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageButton btnClose;

  public SheetCloseHeaderBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle,
      @NonNull ImageButton btnClose) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Checks btnClose before tvTitle, the reverse of the constructor's order, so a header missing
   * both reports btnClose. The header root must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static SheetCloseHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SheetCloseHeaderBinding((LinearLayout) rootView, tvTitle, btnClose);
    }
    // getResourceName turns the numeric id that failed into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
