/*
 * Binds a screen's top bar from a view that already exists, as FragmentSupportTicketFormBinding
 * does for its header. There is no inflate method, so this binding is created only through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.peltato.console.R;

/** A screen's top bar (layout view_screen_header): back button, title, optional action. */
public final class ScreenHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnBack
  @NonNull
  public final ImageButton backButton;

  // R.id.tvTitle
  @NonNull
  public final TextView title;

  // R.id.btnAction
  @NonNull
  public final ImageButton actionButton;

  /**
   * The back button, title and action are found under this bar's root only, so a tvTitle elsewhere
   * on the screen is not picked up.
   */
  private ScreenHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.btnBack);
    this.title = rootView.findViewById(R.id.tvTitle);
    this.actionButton = rootView.findViewById(R.id.btnAction);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHeaderBinding bind(@NonNull View rootView) {
    return new ScreenHeaderBinding((LinearLayout) rootView);
  }

}
