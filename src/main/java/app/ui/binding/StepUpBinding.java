/*
 * Gives the code that drives the step-up screen typed access to its views. These are the header,
 * the step and subtitle texts, the password, authenticator and emailed-code groups with their
 * inputs and error texts, the send and confirm buttons and a progress indicator. inflate creates
 * the layout and hands it to bind, which finds every required view in a fixed order and stops at
 * the first one missing. The constructor stores each view and also repeats several of them under
 * second names, so different callers reach one view object through different fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The step-up (re-verification) screen: password, authenticator code or emailed code, then confirm.
 * Hand-written in the style of the generated view bindings; the layout is fragment_step_up.
 */
public final class StepUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.tvStep
  @NonNull
  public final TextView stepLabel;

  // R.id.tvSubtitle
  @NonNull
  public final TextView tvSubtitle;

  // R.id.content
  @NonNull
  public final LinearLayout content;

  // R.id.groupPassword
  @NonNull
  public final LinearLayout passwordGroup;

  // R.id.etPassword
  @NonNull
  public final EditText etPassword;

  // R.id.tvPasswordError
  @NonNull
  public final TextView tvPasswordError;

  // R.id.groupTotp
  @NonNull
  public final LinearLayout totpGroup;

  // R.id.etTotp
  @NonNull
  public final EditText etTotp;

  // R.id.tvTotpError
  @NonNull
  public final TextView tvTotpError;

  // R.id.groupCode
  @NonNull
  public final LinearLayout codeGroup;

  // R.id.groupEmail
  @NonNull
  public final LinearLayout emailGroup;

  // R.id.tvEmail
  @NonNull
  public final TextView tvEmail;

  // R.id.codeBoxes
  @NonNull
  public final CodeBoxesView codeBoxes;

  // R.id.tvCodeError
  @NonNull
  public final TextView tvCodeError;

  // R.id.btnSendCode
  @NonNull
  public final MaterialButton btnSendCode;

  // R.id.tvResendIn
  @NonNull
  public final TextView tvResendIn;

  // The send-code button, under the name the resend countdown shows and hides it by.
  @NonNull
  public final MaterialButton btnResend;

  // R.id.btnConfirm
  @NonNull
  public final MaterialButton btnConfirm;

  // R.id.progress
  @NonNull
  public final CircularProgressIndicator progress;

  // The same views under the short names StepUpFragment reads them by.
  @NonNull
  public final ItemActionBinding k;
  @NonNull
  public final TextView q;
  @NonNull
  public final LinearLayout d;
  @NonNull
  public final TextView n;
  @NonNull
  public final EditText f;
  @NonNull
  public final EditText g;
  /**
   * e is the CodeBoxesView itself, not its error text.
   */
  @NonNull
  public final CodeBoxesView e;
  @NonNull
  public final MaterialButton c;
  @NonNull
  public final MaterialButton b;
  /**
   * Typed only as View, so reading the progress indicator through l allows just View methods
   * unless it is cast back.
   */
  @NonNull
  public final View l;

  /**
   * Stores each view once under its own field, then assigns btnResend and the short names from the
   * same arguments. A change made through any alias, such as hiding b, therefore shows on
   * btnConfirm.
   */
  public StepUpBinding(@NonNull LinearLayout rootView, @NonNull ItemActionBinding header, @NonNull TextView stepLabel, @NonNull TextView tvSubtitle, @NonNull LinearLayout content, @NonNull LinearLayout passwordGroup, @NonNull EditText etPassword, @NonNull TextView tvPasswordError, @NonNull LinearLayout totpGroup, @NonNull EditText etTotp, @NonNull TextView tvTotpError, @NonNull LinearLayout codeGroup, @NonNull LinearLayout emailGroup, @NonNull TextView tvEmail, @NonNull CodeBoxesView codeBoxes, @NonNull TextView tvCodeError, @NonNull MaterialButton btnSendCode, @NonNull TextView tvResendIn, @NonNull MaterialButton btnConfirm, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.header = header;
    this.stepLabel = stepLabel;
    this.tvSubtitle = tvSubtitle;
    this.content = content;
    this.passwordGroup = passwordGroup;
    this.etPassword = etPassword;
    this.tvPasswordError = tvPasswordError;
    this.totpGroup = totpGroup;
    this.etTotp = etTotp;
    this.tvTotpError = tvTotpError;
    this.codeGroup = codeGroup;
    this.emailGroup = emailGroup;
    this.tvEmail = tvEmail;
    this.codeBoxes = codeBoxes;
    this.tvCodeError = tvCodeError;
    this.btnSendCode = btnSendCode;
    this.tvResendIn = tvResendIn;
    // No btnResend parameter exists. This alias takes the send-code argument, so both fields
    // always point at one button.
    this.btnResend = btnSendCode;
    this.btnConfirm = btnConfirm;
    this.progress = progress;
    // Short names map as k header, q stepLabel, d emailGroup, n tvEmail, f etPassword, g etTotp, e
    // codeBoxes, c btnSendCode, b btnConfirm and l progress.
    this.k = header;
    this.q = stepLabel;
    // d is the email group, not the code group; codeGroup has no short name.
    this.d = emailGroup;
    this.n = tvEmail;
    this.f = etPassword;
    this.g = etTotp;
    this.e = codeBoxes;
    this.c = btnSendCode;
    this.b = btnConfirm;
    this.l = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, so a non-null parent supplies
   * layout params either way. When attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static StepUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Looks up nineteen child views in a fixed order, header first and progress last, and stops at
   * the first absent one. For example, a layout without tvResendIn never reaches btnConfirm or
   * progress, and the message names tvResendIn.
   */
  @NonNull
  public static StepUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view is handed to ItemActionBinding.bindCompact as soon as it is found, before
      // any later id is checked, so whatever that call requires of the header applies first.
      ItemActionBinding header = ItemActionBinding.bindCompact(headerView);
      id = R.id.tvStep;
      // findChildViewById is generic, so no cast is written. A view whose class does not match the
      // declared type still fails with ClassCastException on assignment.
      TextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.groupPassword;
      LinearLayout passwordGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordGroup == null) {
        break missingId;
      }
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.tvPasswordError;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }
      id = R.id.groupTotp;
      LinearLayout totpGroup = ViewBindings.findChildViewById(rootView, id);
      if (totpGroup == null) {
        break missingId;
      }
      id = R.id.etTotp;
      EditText etTotp = ViewBindings.findChildViewById(rootView, id);
      if (etTotp == null) {
        break missingId;
      }
      id = R.id.tvTotpError;
      TextView tvTotpError = ViewBindings.findChildViewById(rootView, id);
      if (tvTotpError == null) {
        break missingId;
      }
      id = R.id.groupCode;
      LinearLayout codeGroup = ViewBindings.findChildViewById(rootView, id);
      if (codeGroup == null) {
        break missingId;
      }
      id = R.id.groupEmail;
      LinearLayout emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }
      id = R.id.codeBoxes;
      CodeBoxesView codeBoxes = ViewBindings.findChildViewById(rootView, id);
      if (codeBoxes == null) {
        break missingId;
      }
      id = R.id.tvCodeError;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }
      id = R.id.btnSendCode;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }
      id = R.id.tvResendIn;
      TextView tvResendIn = ViewBindings.findChildViewById(rootView, id);
      if (tvResendIn == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout only here, after every lookup succeeded.
      return new StepUpBinding((LinearLayout) rootView, header, stepLabel, tvSubtitle, content, passwordGroup, etPassword, tvPasswordError, totpGroup, etTotp, tvTotpError, codeGroup, emailGroup, tvEmail, codeBoxes, tvCodeError, btnSendCode, tvResendIn, btnConfirm, progress);
    }
    // id still holds the lookup that failed, since each step sets it before searching.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
