/*
 * Wraps the inflated app.ui.binding.FragmentForgotPasswordBinding and also passes it to the
 * ForgotPasswordBinding superclass, so the screen can use the one object as either type. inflate
 * calls ForgotPasswordBindingInflater, casts its result and wraps it. The constructor copies
 * references only, so every field points into the same view tree as views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.databinding.HeaderBinding;
import com.peltato.console.presentation.CodeBoxesView;

import app.account.ForgotPasswordBindingInflater;

/**
 * The forgot-password screen's views under the names ForgotPasswordFragment reads: the email
 * step (email, send code), the code step (code boxes, verify, resend), the new-password step
 * (password, confirm, its error, reset) and the done step (submit). The look-ups are
 * ForgotPasswordBindingInflater's, which builds {@link #views}.
 */
public final class FragmentForgotPasswordBinding extends app.ui.binding.ForgotPasswordBinding implements ViewBinding {
  /**
   * Public, so views that get no short name here can still be reached through it.
   */
  @NonNull
  public final app.ui.binding.FragmentForgotPasswordBinding views;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final MaterialButton sendCode;

  @NonNull
  public final CodeBoxesView codeInput;

  @NonNull
  public final MaterialButton verify;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText confirm;

  @NonNull
  public final TextView error;

  @NonNull
  public final MaterialButton reset;

  @NonNull
  public final MaterialButton submit;

  public FragmentForgotPasswordBinding(@NonNull app.ui.binding.FragmentForgotPasswordBinding views) {
    super(views);
    this.views = views;
    // The only field built rather than copied: HeaderBinding.of wraps the raw header, so header is
    // a binding object and not a view.
    this.header = HeaderBinding.of(views.header);
    this.etEmail = views.etEmail;
    // Each step's button takes its action's name: btnEmailNext becomes sendCode, btnCodeNext
    // becomes verify, btnSavePassword becomes reset and btnDone becomes submit.
    this.sendCode = views.btnEmailNext;
    this.codeInput = views.codeBoxes;
    this.verify = views.btnCodeNext;
    this.resend = views.btnResend;
    this.password = views.etNewPassword;
    this.confirm = views.etConfirmPassword;
    this.error = views.tvPasswordError;
    this.reset = views.btnSavePassword;
    this.submit = views.btnDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates rather than keeping a root field, so the root is whatever the wrapped binding
    // reports.
    return views.getRoot();
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater returns any other binding type, the cast throws ClassCastException before
    // the constructor runs.
    return new FragmentForgotPasswordBinding((app.ui.binding.FragmentForgotPasswordBinding)
        ForgotPasswordBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent));
  }
}
