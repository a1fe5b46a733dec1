/*
 * Holds typed references to the email-change screen's views, so screen code reaches them without
 * looking up ids. The constructor takes the views in the alphabetical order of their ids and
 * stores them. It then points a second set of final fields at the same instances under other
 * names, so no view is created or copied here. inflate passes its work to an inflater object and
 * casts the result. getRoot returns the outer LinearLayout.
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
 * Changing the account email: the email step, the code step with resend countdown and the done
 * step, under a toolbar.
 */
public final class EmailChangeBinding implements ViewBinding {
  /**
   * The outer LinearLayout, also exposed as root; getRoot returns this field.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnConfirm
  @NonNull
  public final MaterialButton confirmButton;

  // R.id.btnDone
  @NonNull
  public final MaterialButton doneButton;

  // R.id.btnResend
  @NonNull
  public final TextView resendButton;

  // R.id.btnSend
  @NonNull
  public final MaterialButton sendCodeButton;

  // R.id.codeBoxes
  @NonNull
  public final CodeBoxesView codeInput;

  // R.id.etEmail
  @NonNull
  public final TextInputEditText emailInput;

  // R.id.header
  @NonNull
  public final ItemActionBinding toolbar;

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

  // R.id.tvCodeError
  @NonNull
  public final TextView codeError;

  // R.id.tvCodeSub
  @NonNull
  public final TextView codeSub;

  // R.id.tvDoneMessage
  @NonNull
  public final TextView doneMessage;

  // R.id.tvDoneNotice
  @NonNull
  public final TextView doneNotice;

  // R.id.tvEmailError
  @NonNull
  public final TextView emailError;

  // R.id.tvEmailNote
  @NonNull
  public final TextView emailNote;

  // R.id.tvResendIn
  @NonNull
  public final TextView resendIn;

  // R.id.tvStep
  @NonNull
  public final TextView stepText;

  // The code step's subtitle (it names the address), tapped to go back and change the email.
  @NonNull
  public final TextView changeEmailButton;

  // The same views under the names the screen's collector (EmailChangeCollector) reads.
  @NonNull
  public final LinearLayout root;

  /**
   * Same LinearLayout as stepEmail.
   */
  @NonNull
  public final LinearLayout emailForm;

  /**
   * Same LinearLayout as stepCode.
   */
  @NonNull
  public final LinearLayout codeForm;

  /**
   * Same LinearLayout as stepDone.
   */
  @NonNull
  public final LinearLayout doneView;

  /**
   * Same TextView as stepText (R.id.tvStep).
   */
  @NonNull
  public final TextView stepIndicator;

  /**
   * Same TextView as emailNote.
   */
  @NonNull
  public final TextView newEmailNote;

  /**
   * Same TextView as codeSub and changeEmailButton, so text set through any of the three shows in
   * one place.
   */
  @NonNull
  public final TextView codeSubtitle;

  /**
   * Same NestedScrollView as scroll.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same TextView as resendIn.
   */
  @NonNull
  public final TextView resendText;

  // The email field and the code boxes under the names the screen's handler (EmailChangeHandler) reads.
  @NonNull
  public final TextInputEditText g;

  /**
   * Holds the same CodeBoxesView instance as codeInput.
   */
  @NonNull
  public final CodeBoxesView f;

  /** Inflates the email-change screen (fragment_email_change). */
  @NonNull
  public static EmailChangeBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passes the three arguments to the shared inflater instance unchanged and casts what invoke
    // returns; the cast throws ClassCastException if that result is not an EmailChangeBinding.
    return (EmailChangeBinding) app.account.EmailChangeBindingInflater.INSTANCE.invoke(inflater, parent,
        attachToParent);
  }

  public EmailChangeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton doneButton,
      @NonNull TextView resendButton,
      @NonNull MaterialButton sendCodeButton,
      @NonNull CodeBoxesView codeInput,
      @NonNull TextInputEditText emailInput,
      @NonNull ItemActionBinding toolbar,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stepCode,
      @NonNull LinearLayout stepDone,
      @NonNull LinearLayout stepEmail,
      @NonNull TextView codeError,
      @NonNull TextView codeSub,
      @NonNull TextView doneMessage,
      @NonNull TextView doneNotice,
      @NonNull TextView emailError,
      @NonNull TextView emailNote,
      @NonNull TextView resendIn,
      @NonNull TextView stepText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.doneButton = doneButton;
    this.resendButton = resendButton;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.toolbar = toolbar;
    this.scroll = scroll;
    this.stepCode = stepCode;
    this.stepDone = stepDone;
    this.stepEmail = stepEmail;
    this.codeError = codeError;
    this.codeSub = codeSub;
    // changeEmailButton is not a separate view: it takes codeSub, so a click listener set through
    // it belongs to the subtitle.
    this.changeEmailButton = codeSub;
    this.doneMessage = doneMessage;
    this.doneNotice = doneNotice;
    this.emailError = emailError;
    this.emailNote = emailNote;
    this.resendIn = resendIn;
    this.stepText = stepText;
    // From here on the alias fields are filled from parameters already stored. Because every field
    // is final and set once, the two names of a pair can never point at different objects.
    this.root = rootView;
    this.emailForm = stepEmail;
    this.codeForm = stepCode;
    this.doneView = stepDone;
    this.stepIndicator = stepText;
    this.newEmailNote = emailNote;
    this.codeSubtitle = codeSub;
    this.scrollView = scroll;
    this.resendText = resendIn;
    this.g = emailInput;
    this.f = codeInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
