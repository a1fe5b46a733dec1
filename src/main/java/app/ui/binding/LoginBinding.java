/*
 * Builds the login screen's binding in two stages: inflate asks LoginBindingInflater.INFLATOR for
 * a FragmentLoginBinding, and the constructor copies views out of it and looks up the remaining
 * ids below its root with find. Any missing id aborts construction with a NullPointerException
 * naming it, so either every find lookup succeeded or no binding is returned. Many fields are
 * second names for one view, so a change made through one name, such as visibility on
 * verifyButton, is seen through its alias verifyTotpButton. All fields are final and the object
 * holds no other state.
 */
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.login.LoginBindingInflater;
import databinding.FragmentLoginBinding;

/**
 * The login screen (fragment_login): the welcome choices, the email, sign-in, emailed-code and
 * authenticator steps, and the loading, error and result panes over them. The views that
 * LoginBindingInflater looks up come from its FragmentLoginBinding ({@link #views}); the fields
 * below give them the names LoginFragment and its Java collectors and click handlers read.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * The same LinearLayout as views.rootView; getRoot returns it.
   */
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


  /** The views LoginBindingInflater looked up. */
  @NonNull
  public final FragmentLoginBinding views;

  // The names LoginStateCollector and LoginClickHandler read, each the view of the same role.
  @NonNull public final LinearLayout errorBox;
  @NonNull public final TextView googleTitle;
  @NonNull public final TextView googleName;
  @NonNull public final TextView googleEmail;
  @NonNull public final TextView googleInitials;
  @NonNull public final View scrollView;
  @NonNull public final View signInProgress;
  @NonNull public final View ssoContent;
  @NonNull public final TextView ssoTitle;
  @NonNull public final TextView ssoBody;
  /**
   * Same view as btnLinkNewCode below; both are copied from views.btnLinkNewCode.
   */
  @NonNull public final View retryButton;
  /**
   * Same view as btnLinkBack.
   */
  @NonNull public final View openSettingsButton;
  @NonNull public final MaterialButton btnResendCode;
  @NonNull public final MaterialButton btnGoogle;
  @NonNull public final TextView btnEmailCode;
  /**
   * ssoButton and altButton are the views of btnSso and skipButton, both found by id rather than
   * taken from views.
   */
  @NonNull public final View ssoButton;
  @NonNull public final View altButton;
  @NonNull public final CircularProgressIndicator progress;
  @NonNull public final CircularProgressIndicator progressTotp;
  /**
   * verifyTotpButton and verifyButton are one view, views.btnVerify.
   */
  @NonNull public final MaterialButton verifyTotpButton;
  @NonNull public final MaterialButton verifyButton;
  /**
   * totpBoxes and codeInput are one CodeBoxesView, views.totpBoxes.
   */
  @NonNull public final CodeBoxesView totpBoxes;
  @NonNull public final CodeBoxesView codeInput;
  @NonNull public final RadioGroup modeGroup;
  @NonNull public final TextView identifierLabel;
  @NonNull public final TextView passwordLabel;
  @NonNull public final TextView btnForgotPassword;
  @NonNull public final LinearLayout altGroup;
  @NonNull public final LinearLayout nicknameGroup;
  @NonNull public final LinearLayout codeGroup;
  /**
   * Same view as btnSignIn.
   */
  @NonNull public final MaterialButton actionButton;
  @NonNull public final TextView tvResendIn;
  @NonNull public final View ssoIndicator;
  @NonNull public final TextView tvTotpError;
  @NonNull public final TextView tvTotpHint;
  @NonNull public final TextView totpMessage;
  /** The sign-up name (the nickname field). */
  @NonNull public final TextInputEditText firstNameInput;
  /** The emailed sign-up code (the code field). */
  @NonNull public final TextInputEditText lastNameInput;
  @NonNull public final TextView siteLink;
  @NonNull public final LinearLayout card;
  @NonNull public final LinearLayout paneGoogleNew;
  @NonNull public final LinearLayout paneLink;
  @NonNull public final LinearLayout paneTotp;
  @NonNull public final View btnTotpBack;
  @NonNull public final View btnGoogleBack;
  @NonNull public final View btnGoogleCancel;
  @NonNull public final View btnGoogleContinue;
  @NonNull public final View btnLinkNewCode;
  @NonNull public final View btnLinkBack;

  /**
   * Delegates with views.rootView so the lookups in the other constructor search the same tree the
   * FragmentLoginBinding came from.
   */
  private LoginBinding(@NonNull FragmentLoginBinding views) {
    this(views.rootView, views);
  }

  private LoginBinding(@NonNull LinearLayout root, @NonNull FragmentLoginBinding views) {
    this.rootView = root;
    this.views = views;
    this.brandName = views.tvTotpLost;
    // find calls run in source order and the first missing id throws, leaving the rest unchecked;
    // with termsText and card both absent, the message names termsText.
    this.termsText = find(root, R.id.termsText);
    this.skipButton = find(root, R.id.skipButton);
    this.cardGoogle = find(root, R.id.cardGoogle);
    this.btnExistingUsers = find(root, R.id.btnExistingUsers);
    this.btnBack = find(root, R.id.btnBack);
    this.btnRegister = find(root, R.id.btnRegister);
    // Fields read from views are copied as they are, with no null check here, unlike the find
    // lookups.
    this.btnSignIn = views.btnSignIn;
    this.btnSso = find(root, R.id.btnSso);
    this.radioGroupLoginType = find(root, R.id.radioGroupLoginType);
    this.continueButton = find(root, R.id.continueButton);
    this.emailInput = views.etIdentifier;
    this.goToSignInButton = find(root, R.id.goToSignInButton);
    this.passwordInput = views.etPassword;
    this.backToEmailButton = find(root, R.id.backToEmailButton);
    this.forgotLinkButton = find(root, R.id.forgotLinkButton);
    this.backToEmailLinkButton = find(root, R.id.backToEmailLinkButton);
    this.codeView = find(root, R.id.codeView);
    this.btnContinue = find(root, R.id.btnContinue);
    this.loadingView = find(root, R.id.loadingView);
    this.errorView = find(root, R.id.errorView);
    this.resultView = find(root, R.id.resultView);
    // formView is views.content and errorText below is views.tvError; both come from the inflated
    // binding, not from find.
    this.formView = views.content;
    this.progressBar = find(root, R.id.progressBar);
    this.resultText = find(root, R.id.resultText);
    this.btnFinishAttempt = find(root, R.id.btnFinishAttempt);
    this.errorText = views.tvError;
    this.welcomeView = find(root, R.id.welcomeView);
    this.emailStepView = find(root, R.id.emailStepView);
    this.signInStepView = find(root, R.id.signInStepView);
    this.twoFactorStepView = find(root, R.id.twoFactorStepView);
    this.totpStepView = find(root, R.id.totpStepView);
    this.mainTitle = find(root, R.id.mainTitle);
    this.mainSubtitle = find(root, R.id.mainSubtitle);
    this.resendButton = find(root, R.id.resendButton);
    this.totpErrorText = find(root, R.id.totpErrorText);
    // From here on every field comes from views or an earlier field except card, so card's lookup
    // is the only one left that can fail.
    this.errorBox = views.errorBox;
    this.googleTitle = views.tvGoogleTitle;
    this.googleName = views.tvGoogleName;
    this.googleEmail = views.tvGoogleEmail;
    this.googleInitials = views.tvGoogleInitials;
    this.scrollView = views.scroll;
    this.signInProgress = views.progressLink;
    this.ssoContent = views.ivLinkRefused;
    this.ssoTitle = views.tvLinkTitle;
    this.ssoBody = views.tvLinkMessage;
    this.retryButton = views.btnLinkNewCode;
    this.openSettingsButton = views.btnLinkBack;
    this.btnResendCode = views.btnResendCode;
    this.btnGoogle = views.btnGoogle;
    this.btnEmailCode = views.btnEmailCode;
    // These two lines copy fields assigned earlier in this constructor, so they must stay below
    // the btnSso and skipButton assignments.
    this.ssoButton = this.btnSso;
    this.altButton = this.skipButton;
    this.progress = views.progress;
    this.progressTotp = views.progressTotp;
    this.verifyTotpButton = views.btnVerify;
    this.verifyButton = views.btnVerify;
    this.totpBoxes = views.totpBoxes;
    this.codeInput = views.totpBoxes;
    this.modeGroup = views.toggleMode;
    this.identifierLabel = views.tvIdentifierLabel;
    this.passwordLabel = views.tvPasswordLabel;
    this.btnForgotPassword = views.btnForgotPassword;
    this.altGroup = views.altGroup;
    this.nicknameGroup = views.nicknameGroup;
    this.codeGroup = views.codeGroup;
    this.actionButton = views.btnSignIn;
    this.tvResendIn = views.tvResendIn;
    this.ssoIndicator = views.tvSsoStatus;
    this.tvTotpError = views.tvTotpError;
    this.tvTotpHint = views.tvTotpHint;
    this.totpMessage = views.tvTotpMessage;
    this.firstNameInput = views.etNickname;
    this.lastNameInput = views.etCode;
    this.siteLink = views.tvSiteLink;
    // card is the last id looked up, so it is only checked once every earlier find has succeeded.
    this.card = find(root, R.id.card);
    this.paneGoogleNew = views.paneGoogleNew;
    this.paneLink = views.paneLink;
    this.paneTotp = views.paneTotp;
    this.btnTotpBack = views.btnTotpBack;
    this.btnGoogleBack = views.btnGoogleBack;
    this.btnGoogleCancel = views.btnGoogleCancel;
    this.btnGoogleContinue = views.btnGoogleContinue;
    this.btnLinkNewCode = views.btnLinkNewCode;
    this.btnLinkBack = views.btnLinkBack;
  }

  /**
   * Returns LinearLayout, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up [id] in [root]; a layout without it fails here, naming the missing id. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    // findChildViewById returns null when no view with this id is found below root, which this
    // method turns into an exception instead of a null field.
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The cast is unchecked because T is erased; a view of the wrong type passes here and fails
    // with ClassCastException where the caller assigns it to a typed field.
    return (T) view;
  }

  /** Builds the binding over the views LoginBindingInflater looks up in fragment_login. */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The result of invoke is cast to FragmentLoginBinding, so the inflator must return one; the
    // constructor's find lookups then run on its root, so a layout missing an id fails inside this
    // call.
    return new LoginBinding((FragmentLoginBinding) LoginBindingInflater.INFLATOR.invoke(inflater, parent, attachToParent));
  }
}
