package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The forgot-password screen's views under the names ForgotPasswordCollector reads, over the views
 * ForgotPasswordBindingInflater looks up (FragmentForgotPasswordBinding); the screen's own binding
 * (databinding.FragmentForgotPasswordBinding) extends it.
 */
public abstract class ForgotPasswordBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final ItemActionBinding toolbar;
  @NonNull public final View scrollView;
  @NonNull public final TextView stepText;
  @NonNull public final LinearLayout emailStep;
  @NonNull public final LinearLayout codeStep;
  @NonNull public final LinearLayout passwordStep;
  @NonNull public final LinearLayout doneStep;
  /** Under the email field: a refused email. */
  @NonNull public final TextView emailText;
  /** Where the code went. */
  @NonNull public final TextView subtitleText;
  @NonNull public final CodeBoxesView codeInput;
  /** Under the code: a refused code. */
  @NonNull public final TextView errorText;
  @NonNull public final TextView resendText;
  @NonNull public final TextView resendButton;
  /** Whose password is set. */
  @NonNull public final TextView forgotForText;
  /** Under the new password: a refused password. */
  @NonNull public final TextView hintText;
  @NonNull public final TextView titleText;
  @NonNull public final MaterialButton actionButton;

  protected ForgotPasswordBinding(@NonNull FragmentForgotPasswordBinding views) {
    this.root = views.rootView;
    this.toolbar = views.header;
    this.scrollView = views.scroll;
    this.stepText = views.tvStep;
    this.emailStep = views.stepEmail;
    this.codeStep = views.stepCode;
    this.passwordStep = views.stepPassword;
    this.doneStep = views.stepDone;
    this.emailText = views.tvEmailError;
    this.subtitleText = views.tvCodeSub;
    this.codeInput = views.codeBoxes;
    this.errorText = views.tvCodeError;
    this.resendText = views.tvResendIn;
    this.resendButton = views.btnResend;
    this.forgotForText = views.tvPasswordFor;
    this.hintText = views.tvPasswordError;
    this.titleText = views.tvDoneTitle;
    this.actionButton = views.btnDone;
  }
}
