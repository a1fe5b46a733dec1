/*
 * Gives screen code the views of a two-step sign-in layout, an email step and a code step. The
 * only constructor stores fifteen given views, then fills extra fields that point at the very same
 * objects (etEmail, tvCodeError, codeBoxes and the rest), so each of those views is reachable
 * under two names. Every field is final and set once in the constructor, and getRoot hands back
 * the LinearLayout passed first.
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
 * Sign-in by emailed code: the email step (address, next) and the code step (code boxes, verify,
 * resend countdown), under a header.
 */
public final class LoginCodeBinding implements ViewBinding {
  /**
   * Layout root; getRoot returns exactly this object.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnCodeNext
  @NonNull
  public final MaterialButton verifyButton;

  // R.id.btnEmailNext
  @NonNull
  public final MaterialButton nextButton;

  // R.id.btnResend
  @NonNull
  public final TextView resendButton;

  // R.id.codeBoxes
  @NonNull
  public final CodeBoxesView codeInput;

  // R.id.etEmail
  @NonNull
  public final TextInputEditText text;

  // The same field under the name the Kotlin screen uses.
  @NonNull
  public final TextInputEditText etEmail;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.scroll
  @NonNull
  public final NestedScrollView scroll;

  // R.id.stepCode
  @NonNull
  public final LinearLayout stepCode;

  // R.id.stepEmail
  @NonNull
  public final LinearLayout stepEmail;

  // R.id.tvCodeError
  @NonNull
  public final TextView codeError;

  // R.id.tvCodeSub
  @NonNull
  public final TextView codeSub;

  // R.id.tvEmailError
  @NonNull
  public final TextView emailError;

  // R.id.tvResendIn
  @NonNull
  public final TextView resendSeconds;

  // R.id.tvStep
  @NonNull
  public final TextView stepText;

  // The names LoginCodeStateCollector reads, each the view of the same role.
  @NonNull public final TextView tvCodeError;
  @NonNull public final CodeBoxesView codeBoxes;
  @NonNull public final TextView tvEmailError;
  @NonNull public final TextView tvResendIn;
  @NonNull public final TextView btnResend;
  @NonNull public final TextView tvStep;
  @NonNull public final TextView tvCodeSub;

  /**
   * Parameter order decides which view lands in which role; six parameters are TextViews and
   * several others share a type, so swapping two of them still compiles but binds the wrong view.
   */
  public LoginCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton verifyButton,
      @NonNull MaterialButton nextButton,
      @NonNull TextView resendButton,
      @NonNull CodeBoxesView codeInput,
      @NonNull TextInputEditText text,
      @NonNull ItemActionBinding header,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stepCode,
      @NonNull LinearLayout stepEmail,
      @NonNull TextView codeError,
      @NonNull TextView codeSub,
      @NonNull TextView emailError,
      @NonNull TextView resendSeconds,
      @NonNull TextView stepText) {
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
    this.codeInput = codeInput;
    this.text = text;
    // etEmail gets the same object as text, so input typed, read or cleared through either name
    // touches one field.
    this.etEmail = text;
    this.header = header;
    this.scroll = scroll;
    this.stepCode = stepCode;
    this.stepEmail = stepEmail;
    this.codeError = codeError;
    this.codeSub = codeSub;
    this.emailError = emailError;
    this.resendSeconds = resendSeconds;
    this.stepText = stepText;
    // The seven collector-facing names copy fields already set; for example tvResendIn becomes the
    // very TextView stored in resendSeconds. Changing which parameter feeds a field therefore
    // moves both of its names together.
    this.tvCodeError = codeError;
    this.codeBoxes = codeInput;
    this.tvEmailError = emailError;
    this.tvResendIn = resendSeconds;
    this.btnResend = resendButton;
    this.tvStep = stepText;
    this.tvCodeSub = codeSub;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged on every call.
    return rootView;
  }
}
