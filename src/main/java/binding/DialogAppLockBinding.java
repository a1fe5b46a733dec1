/*
 * Binds the app lock dialog's layout to typed fields. inflate builds the view tree and looks up
 * five required children by id; the constructor hands them to ItemActionBinding and also keeps
 * them under their own names. Callers get either a fully bound instance or a NullPointerException
 * naming the missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.ui.binding.ItemActionBinding;

/**
 * The app lock screen (dialog_app_lock). It is the binding BiometricPromptController updates:
 * the failure line is its title text, the unlock button its retry button (iconView) and the
 * passcode button its credential button (actionView).
 */
public final class DialogAppLockBinding extends ItemActionBinding {
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView btnLogIn;

  @NonNull
  public final MaterialButton btnPasscode;

  @NonNull
  public final MaterialButton btnUnlock;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  public DialogAppLockBinding(@NonNull ScrollView rootView, @NonNull TextView btnLogIn,
      @NonNull MaterialButton btnPasscode, @NonNull MaterialButton btnUnlock,
      @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
    // The base class takes the same views in its own slot order (root, passcode, unlock, failure
    // line, message, log-in, then 4), so reordering these arguments changes which button the base
    // class treats as which.
    super(rootView, btnPasscode, btnUnlock, tvFailed, tvMessage, btnLogIn, 4);
    this.scrollRoot = rootView;
    this.btnLogIn = btnLogIn;
    this.btnPasscode = btnPasscode;
    this.btnUnlock = btnUnlock;
    this.tvFailed = tvFailed;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, so the caller decides where the root
    // goes; it is cast to ScrollView below, so the layout's top view must be one.
    View root = inflater.inflate(R.layout.dialog_app_lock, null, false);
    // id is reassigned before every lookup, so when a lookup returns null the exception below
    // names that exact view; the nested checks stop at the first missing one.
    int id = R.id.btnLogIn;
    TextView btnLogIn = (TextView) ViewBindings.findChildViewById(root, id);
    if (btnLogIn != null) {
      id = R.id.btnPasscode;
      MaterialButton btnPasscode = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (btnPasscode != null) {
        id = R.id.btnUnlock;
        MaterialButton btnUnlock = (MaterialButton) ViewBindings.findChildViewById(root, id);
        if (btnUnlock != null) {
          id = R.id.tvFailed;
          TextView tvFailed = (TextView) ViewBindings.findChildViewById(root, id);
          if (tvFailed != null) {
            id = R.id.tvMessage;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvMessage != null) {
              return new DialogAppLockBinding((ScrollView) root, btnLogIn, btnPasscode, btnUnlock,
                  tvFailed, tvMessage);
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
