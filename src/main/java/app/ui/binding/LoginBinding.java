package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The login screen (screen_login): the welcome choices, the email, sign-in, emailed-code and
 * authenticator steps, and the loading, error and result panes over them.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialCardView cardGoogle;

  @NonNull
  public final MaterialButton btnExistingUsers;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final MaterialButton btnSso;

  @NonNull
  public final RadioGroup radioGroupLoginType;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialButton goToSignInButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final MaterialButton backToEmailButton;

  @NonNull
  public final MaterialButton forgotLinkButton;

  @NonNull
  public final MaterialButton backToEmailLinkButton;

  @NonNull
  public final CodeBoxesView codeView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final LinearLayout formView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final MaterialButton btnFinishAttempt;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout welcomeView;

  @NonNull
  public final LinearLayout emailStepView;

  @NonNull
  public final LinearLayout signInStepView;

  @NonNull
  public final LinearLayout twoFactorStepView;

  @NonNull
  public final LinearLayout totpStepView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView mainSubtitle;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView totpErrorText;

  private LoginBinding(@NonNull LinearLayout root) {
    this.rootView = root;
    this.brandName = find(root, R.id.brandName);
    this.termsText = find(root, R.id.termsText);
    this.skipButton = find(root, R.id.skipButton);
    this.cardGoogle = find(root, R.id.cardGoogle);
    this.btnExistingUsers = find(root, R.id.btnExistingUsers);
    this.btnBack = find(root, R.id.btnBack);
    this.btnRegister = find(root, R.id.btnRegister);
    this.btnSignIn = find(root, R.id.btnSignIn);
    this.btnSso = find(root, R.id.btnSso);
    this.radioGroupLoginType = find(root, R.id.radioGroupLoginType);
    this.continueButton = find(root, R.id.continueButton);
    this.emailInput = find(root, R.id.emailInput);
    this.goToSignInButton = find(root, R.id.goToSignInButton);
    this.passwordInput = find(root, R.id.passwordInput);
    this.backToEmailButton = find(root, R.id.backToEmailButton);
    this.forgotLinkButton = find(root, R.id.forgotLinkButton);
    this.backToEmailLinkButton = find(root, R.id.backToEmailLinkButton);
    this.codeView = find(root, R.id.codeView);
    this.btnContinue = find(root, R.id.btnContinue);
    this.loadingView = find(root, R.id.loadingView);
    this.errorView = find(root, R.id.errorView);
    this.resultView = find(root, R.id.resultView);
    this.formView = find(root, R.id.formView);
    this.progressBar = find(root, R.id.progressBar);
    this.resultText = find(root, R.id.resultText);
    this.btnFinishAttempt = find(root, R.id.btnFinishAttempt);
    this.errorText = find(root, R.id.errorText);
    this.welcomeView = find(root, R.id.welcomeView);
    this.emailStepView = find(root, R.id.emailStepView);
    this.signInStepView = find(root, R.id.signInStepView);
    this.twoFactorStepView = find(root, R.id.twoFactorStepView);
    this.totpStepView = find(root, R.id.totpStepView);
    this.mainTitle = find(root, R.id.mainTitle);
    this.mainSubtitle = find(root, R.id.mainSubtitle);
    this.resendButton = find(root, R.id.resendButton);
    this.totpErrorText = find(root, R.id.totpErrorText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up [id] in [root]; a layout without it fails here, naming the missing id. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) view;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View root) {
    return new LoginBinding((LinearLayout) root);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
