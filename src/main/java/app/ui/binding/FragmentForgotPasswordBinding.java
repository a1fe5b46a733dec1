/*
 * Holds typed references to the forgot-password screen's views, one final field per view, filled
 * by the constructor in the alphabetical order of the ids. ForgotPasswordBinding's constructor
 * reads eighteen of these fields and publishes them under other names, for example tvEmailError as
 * emailText and btnDone as actionButton. Renaming or retyping any of those fields therefore breaks
 * that class. The step buttons btnEmailNext, btnCodeNext and btnSavePassword and the three text
 * fields are not among the fields it reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * Resetting a forgotten password: the email step, the code step with resend countdown, the new-
 * password step and the done step.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * ForgotPasswordBinding reads this as root; getRoot returns it here.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnCodeNext
  @NonNull
  public final MaterialButton btnCodeNext;

  // R.id.btnDone
  @NonNull
  public final MaterialButton btnDone;

  // R.id.btnEmailNext
  @NonNull
  public final MaterialButton btnEmailNext;

  // R.id.btnResend
  @NonNull
  public final TextView btnResend;

  // R.id.btnSavePassword
  @NonNull
  public final MaterialButton btnSavePassword;

  // R.id.codeBoxes
  @NonNull
  public final CodeBoxesView codeBoxes;

  // R.id.etConfirmPassword
  @NonNull
  public final TextInputEditText etConfirmPassword;

  // R.id.etEmail
  @NonNull
  public final TextInputEditText etEmail;

  // R.id.etNewPassword
  @NonNull
  public final TextInputEditText etNewPassword;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.scroll
  @NonNull
  public final NestedScrollView scroll;

  // R.id.stepCode
  @NonNull
  public final LinearLayout stepCode;

  // R.id.stepDone
  @NonNull
  public final LinearLayout stepDone;

  // R.id.stepEmail
  @NonNull
  public final LinearLayout stepEmail;

  // R.id.stepPassword
  @NonNull
  public final LinearLayout stepPassword;

  // R.id.tvCodeError
  @NonNull
  public final TextView tvCodeError;

  // R.id.tvCodeSub
  @NonNull
  public final TextView tvCodeSub;

  // R.id.tvDoneTitle
  @NonNull
  public final TextView tvDoneTitle;

  // R.id.tvEmailError
  @NonNull
  public final TextView tvEmailError;

  // R.id.tvPasswordError
  @NonNull
  public final TextView tvPasswordError;

  // R.id.tvPasswordFor
  @NonNull
  public final TextView tvPasswordFor;

  // R.id.tvResendIn
  @NonNull
  public final TextView tvResendIn;

  // R.id.tvStep
  @NonNull
  public final TextView tvStep;

  /**
   * Parameters follow the ids alphabetically (btnCodeNext before btnDone before btnEmailNext), not
   * the order of the steps. Many of them share TextView or TextInputEditText, so a swapped pair
   * still compiles but wires the wrong view.
   */
  public FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCodeNext,
      @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnEmailNext,
      @NonNull TextView btnResend,
      @NonNull MaterialButton btnSavePassword,
      @NonNull CodeBoxesView codeBoxes,
      @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etNewPassword,
      @NonNull ItemActionBinding header,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stepCode,
      @NonNull LinearLayout stepDone,
      @NonNull LinearLayout stepEmail,
      @NonNull LinearLayout stepPassword,
      @NonNull TextView tvCodeError,
      @NonNull TextView tvCodeSub,
      @NonNull TextView tvDoneTitle,
      @NonNull TextView tvEmailError,
      @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordFor,
      @NonNull TextView tvResendIn,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.btnCodeNext = btnCodeNext;
    this.btnDone = btnDone;
    this.btnEmailNext = btnEmailNext;
    // btnResend is a TextView, not a MaterialButton; ForgotPasswordBinding publishes it as
    // resendButton.
    this.btnResend = btnResend;
    this.btnSavePassword = btnSavePassword;
    this.codeBoxes = codeBoxes;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.header = header;
    // scroll is a NestedScrollView here, but ForgotPasswordBinding keeps it in a field typed View.
    // Code that goes through that class needs a cast before it can call NestedScrollView methods.
    this.scroll = scroll;
    this.stepCode = stepCode;
    this.stepDone = stepDone;
    this.stepEmail = stepEmail;
    this.stepPassword = stepPassword;
    this.tvCodeError = tvCodeError;
    this.tvCodeSub = tvCodeSub;
    this.tvDoneTitle = tvDoneTitle;
    this.tvEmailError = tvEmailError;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordFor = tvPasswordFor;
    this.tvResendIn = tvResendIn;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
