/*
 * Holds the forty-nine views of the login layout as public final fields, filled in one step by a
 * constructor that only stores its arguments. Nothing here inflates, searches or checks views: the
 * builder passes them in. getRoot hands back the outer LinearLayout with its concrete type.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The views of the login screen (layout fragment_login) that app.login.LoginBindingInflater looks
 * up, in its constructor's order; app.ui.binding.LoginBinding gives them the names LoginFragment
 * and its collectors read.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout altGroup;
  /**
   * btnEmailCode and btnForgotPassword are plain TextViews despite the btn prefix, so
   * MaterialButton methods such as setIcon are not available on them.
   */
  @NonNull
  public final TextView btnEmailCode;
  @NonNull
  public final TextView btnForgotPassword;
  @NonNull
  public final MaterialButton btnGoogle;
  /**
   * btnGoogleBack and btnTotpBack are ImageButtons while btnLinkBack is a TextView, so code that
   * handles all three back controls together has to use the common View type.
   */
  @NonNull
  public final ImageButton btnGoogleBack;
  @NonNull
  public final MaterialButton btnGoogleCancel;
  @NonNull
  public final MaterialButton btnGoogleContinue;
  @NonNull
  public final TextView btnLinkBack;
  @NonNull
  public final MaterialButton btnLinkNewCode;
  @NonNull
  public final MaterialButton btnResendCode;
  @NonNull
  public final MaterialButton btnSignIn;
  @NonNull
  public final ImageButton btnTotpBack;
  @NonNull
  public final MaterialButton btnVerify;
  @NonNull
  public final LinearLayout codeGroup;
  @NonNull
  public final LinearLayout content;
  @NonNull
  public final LinearLayout errorBox;
  /**
   * etCode is a text field and totpBoxes a CodeBoxesView. They are separate views, so a code typed
   * into one is never seen in the other.
   */
  @NonNull
  public final TextInputEditText etCode;
  @NonNull
  public final TextInputEditText etIdentifier;
  @NonNull
  public final TextInputEditText etNickname;
  @NonNull
  public final TextInputEditText etPassword;
  @NonNull
  public final ImageView ivLinkRefused;
  @NonNull
  public final LinearLayout nicknameGroup;
  @NonNull
  public final LinearLayout paneGoogleNew;
  @NonNull
  public final LinearLayout paneLink;
  @NonNull
  public final LinearLayout paneTotp;
  /**
   * progress, progressLink and progressTotp are three separate indicators. Showing or hiding one
   * leaves the others as they were, so each must be toggled on its own.
   */
  @NonNull
  public final CircularProgressIndicator progress;
  @NonNull
  public final CircularProgressIndicator progressLink;
  @NonNull
  public final CircularProgressIndicator progressTotp;
  /**
   * A framework ScrollView, unlike the NestedScrollView that the mobile screen's binding holds.
   */
  @NonNull
  public final ScrollView scroll;
  /**
   * A RadioGroup, so the chosen mode is read through getCheckedRadioButtonId, which returns -1
   * when no button is checked.
   */
  @NonNull
  public final RadioGroup toggleMode;
  @NonNull
  public final CodeBoxesView totpBoxes;
  /**
   * tvError and errorBox are different objects, a TextView and a LinearLayout, so changing the
   * visibility of one does not change the other's.
   */
  @NonNull
  public final TextView tvError;
  @NonNull
  public final TextView tvGoogleEmail;
  @NonNull
  public final TextView tvGoogleInitials;
  @NonNull
  public final TextView tvGoogleName;
  @NonNull
  public final TextView tvGoogleTerms;
  @NonNull
  public final TextView tvGoogleTitle;
  @NonNull
  public final TextView tvIdentifierLabel;
  @NonNull
  public final TextView tvLinkMessage;
  @NonNull
  public final TextView tvLinkTitle;
  @NonNull
  public final TextView tvPasswordLabel;
  @NonNull
  public final TextView tvResendIn;
  @NonNull
  public final TextView tvSiteLink;
  @NonNull
  public final TextView tvSsoStatus;
  @NonNull
  public final TextView tvTotpError;
  @NonNull
  public final TextView tvTotpHint;
  @NonNull
  public final TextView tvTotpLost;
  @NonNull
  public final TextView tvTotpMessage;

  /**
   * Forty-nine parameters in the same alphabetical order as the fields after rootView. Twenty are
   * TextView and nine LinearLayout, so passing two of the same type in swapped positions compiles
   * and only shows up as wrong views at run time.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout altGroup,
      @NonNull TextView btnEmailCode,
      @NonNull TextView btnForgotPassword,
      @NonNull MaterialButton btnGoogle,
      @NonNull ImageButton btnGoogleBack,
      @NonNull MaterialButton btnGoogleCancel,
      @NonNull MaterialButton btnGoogleContinue,
      @NonNull TextView btnLinkBack,
      @NonNull MaterialButton btnLinkNewCode,
      @NonNull MaterialButton btnResendCode,
      @NonNull MaterialButton btnSignIn,
      @NonNull ImageButton btnTotpBack,
      @NonNull MaterialButton btnVerify,
      @NonNull LinearLayout codeGroup,
      @NonNull LinearLayout content,
      @NonNull LinearLayout errorBox,
      @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etIdentifier,
      @NonNull TextInputEditText etNickname,
      @NonNull TextInputEditText etPassword,
      @NonNull ImageView ivLinkRefused,
      @NonNull LinearLayout nicknameGroup,
      @NonNull LinearLayout paneGoogleNew,
      @NonNull LinearLayout paneLink,
      @NonNull LinearLayout paneTotp,
      @NonNull CircularProgressIndicator progress,
      @NonNull CircularProgressIndicator progressLink,
      @NonNull CircularProgressIndicator progressTotp,
      @NonNull ScrollView scroll,
      @NonNull RadioGroup toggleMode,
      @NonNull CodeBoxesView totpBoxes,
      @NonNull TextView tvError,
      @NonNull TextView tvGoogleEmail,
      @NonNull TextView tvGoogleInitials,
      @NonNull TextView tvGoogleName,
      @NonNull TextView tvGoogleTerms,
      @NonNull TextView tvGoogleTitle,
      @NonNull TextView tvIdentifierLabel,
      @NonNull TextView tvLinkMessage,
      @NonNull TextView tvLinkTitle,
      @NonNull TextView tvPasswordLabel,
      @NonNull TextView tvResendIn,
      @NonNull TextView tvSiteLink,
      @NonNull TextView tvSsoStatus,
      @NonNull TextView tvTotpError,
      @NonNull TextView tvTotpHint,
      @NonNull TextView tvTotpLost,
      @NonNull TextView tvTotpMessage) {
    // Only stores references: no view is checked, shown or hidden here, so any null check or
    // starting visibility belongs to the code that builds the views.
    this.rootView = rootView;
    this.altGroup = altGroup;
    this.btnEmailCode = btnEmailCode;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoogle = btnGoogle;
    this.btnGoogleBack = btnGoogleBack;
    this.btnGoogleCancel = btnGoogleCancel;
    this.btnGoogleContinue = btnGoogleContinue;
    this.btnLinkBack = btnLinkBack;
    this.btnLinkNewCode = btnLinkNewCode;
    this.btnResendCode = btnResendCode;
    this.btnSignIn = btnSignIn;
    this.btnTotpBack = btnTotpBack;
    this.btnVerify = btnVerify;
    this.codeGroup = codeGroup;
    this.content = content;
    this.errorBox = errorBox;
    this.etCode = etCode;
    this.etIdentifier = etIdentifier;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.ivLinkRefused = ivLinkRefused;
    this.nicknameGroup = nicknameGroup;
    this.paneGoogleNew = paneGoogleNew;
    this.paneLink = paneLink;
    this.paneTotp = paneTotp;
    this.progress = progress;
    this.progressLink = progressLink;
    this.progressTotp = progressTotp;
    this.scroll = scroll;
    this.toggleMode = toggleMode;
    this.totpBoxes = totpBoxes;
    this.tvError = tvError;
    this.tvGoogleEmail = tvGoogleEmail;
    this.tvGoogleInitials = tvGoogleInitials;
    this.tvGoogleName = tvGoogleName;
    this.tvGoogleTerms = tvGoogleTerms;
    this.tvGoogleTitle = tvGoogleTitle;
    this.tvIdentifierLabel = tvIdentifierLabel;
    this.tvLinkMessage = tvLinkMessage;
    this.tvLinkTitle = tvLinkTitle;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvResendIn = tvResendIn;
    this.tvSiteLink = tvSiteLink;
    this.tvSsoStatus = tvSsoStatus;
    this.tvTotpError = tvTotpError;
    this.tvTotpHint = tvTotpHint;
    this.tvTotpLost = tvTotpLost;
    this.tvTotpMessage = tvTotpMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
    // the root as a LinearLayout without a cast.
    return rootView;
  }
}
