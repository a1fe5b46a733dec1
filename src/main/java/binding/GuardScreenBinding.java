/*
 * Binds the guard screen layout to typed fields, with the ScrollView as root. inflate builds the
 * view tree detached, looks up each child by id in one pass, and passes the results straight to
 * the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/** The guard screen (guard_screen): title, body, the steps' heading and list, and two buttons. */
public final class GuardScreenBinding implements ViewBinding {
  @NonNull public final ScrollView root;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvBody;
  @NonNull public final TextView tvSubtitle;
  @NonNull public final LinearLayout stepsContainer;
  @NonNull public final MaterialButton btnPrimary;
  @NonNull public final MaterialButton btnSecondary;

  /**
   * Private, so inflate is the only way to create one; its parameter order is the order in which
   * inflate passes the lookups.
   */
  private GuardScreenBinding(ScrollView root, TextView tvTitle, TextView tvBody, TextView tvSubtitle,
      LinearLayout stepsContainer, MaterialButton btnPrimary, MaterialButton btnSecondary) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvBody = tvBody;
    this.tvSubtitle = tvSubtitle;
    this.stepsContainer = stepsContainer;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static GuardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the caller adds getRoot() to its own container.
    View view = inflater.inflate(R.layout.guard_screen, null, false);
    // Each lookup result goes by position to the matching constructor parameter, so adding or
    // moving a view means changing both lists together.
    return new GuardScreenBinding((ScrollView) view,
        ViewBindings.findChildViewById(view, R.id.tvTitle),
        ViewBindings.findChildViewById(view, R.id.tvBody),
        ViewBindings.findChildViewById(view, R.id.tvSubtitle),
        ViewBindings.findChildViewById(view, R.id.stepsContainer),
        ViewBindings.findChildViewById(view, R.id.btnPrimary),
        ViewBindings.findChildViewById(view, R.id.btnSecondary));
  }
}
