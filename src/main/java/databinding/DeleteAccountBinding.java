package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peltato.console.databinding.HeaderBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The delete-account screen: reason list with a free-text reason, what is lost, the final confirmation, and the password, authenticator and emailed-code checks.
 * Hand-written in the style of the generated view bindings; the layout is fragment_delete_account_form.
 */
public final class DeleteAccountBinding extends app.ui.binding.DeleteAccountPageBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.header
  @NonNull
  public final HeaderBinding toolbar;

  // R.id.groupReasons
  @NonNull
  public final RadioGroup reasonGroup;

  // R.id.etDescription
  @NonNull
  public final EditText otherReasonInput;

  // R.id.tvDescriptionCounter
  @NonNull
  public final TextView counterText;

  // R.id.btnReasonNext
  @NonNull
  public final MaterialButton nextButton;

  // R.id.btnCancel
  @NonNull
  public final MaterialButton cancelButton;

  // R.id.btnDownload
  @NonNull
  public final MaterialButton downloadButton;

  // R.id.checkAgree
  @NonNull
  public final MaterialCheckBox confirmCheckBox;

  // R.id.btnDelete
  @NonNull
  public final MaterialButton continueButton;

  // R.id.stepVerify
  @NonNull
  public final LinearLayout verifySection;

  // R.id.tvVerifyTitle
  @NonNull
  public final TextView verifyTitle;

  // R.id.groupPassword
  @NonNull
  public final LinearLayout passwordContainer;

  // R.id.groupCode
  @NonNull
  public final LinearLayout totpContainer;

  // R.id.btnVerifyDelete
  @NonNull
  public final MaterialButton verifyButton;

  // R.id.tvEmailCodeSub
  @NonNull
  public final TextView emailSubtitle;

  // R.id.btnEmailCodeDelete
  @NonNull
  public final MaterialButton confirmCodeButton;

  // R.id.btnResend
  @NonNull
  public final MaterialButton resendButton;

  // R.id.btnEmailResend
  @NonNull
  public final TextView resendEmailButton;

  // R.id.btnPrivacy
  @NonNull
  public final TextView privacyLink;

  public DeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding toolbar, @NonNull RadioGroup reasonGroup, @NonNull EditText otherReasonInput, @NonNull TextView counterText, @NonNull MaterialButton nextButton, @NonNull MaterialButton cancelButton, @NonNull MaterialButton downloadButton, @NonNull MaterialCheckBox confirmCheckBox, @NonNull MaterialButton continueButton, @NonNull LinearLayout verifySection, @NonNull TextView verifyTitle, @NonNull LinearLayout passwordContainer, @NonNull TextInputEditText passwordInput, @NonNull LinearLayout totpContainer, @NonNull TextInputEditText totpInput, @NonNull MaterialButton verifyButton, @NonNull TextView emailSubtitle, @NonNull CodeBoxesView codeInput, @NonNull MaterialButton confirmCodeButton, @NonNull MaterialButton resendButton, @NonNull TextView resendEmailButton, @NonNull TextView privacyLink) {
    super(passwordInput, totpInput, codeInput);
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.reasonGroup = reasonGroup;
    this.otherReasonInput = otherReasonInput;
    this.counterText = counterText;
    this.nextButton = nextButton;
    this.cancelButton = cancelButton;
    this.downloadButton = downloadButton;
    this.confirmCheckBox = confirmCheckBox;
    this.continueButton = continueButton;
    this.verifySection = verifySection;
    this.verifyTitle = verifyTitle;
    this.passwordContainer = passwordContainer;
    this.totpContainer = totpContainer;
    this.verifyButton = verifyButton;
    this.emailSubtitle = emailSubtitle;
    this.confirmCodeButton = confirmCodeButton;
    this.resendButton = resendButton;
    this.resendEmailButton = resendEmailButton;
    this.privacyLink = privacyLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      HeaderBinding toolbar = HeaderBinding.bind(toolbarView);
      id = R.id.groupReasons;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }
      id = R.id.etDescription;
      EditText otherReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonInput == null) {
        break missingId;
      }
      id = R.id.tvDescriptionCounter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }
      id = R.id.btnReasonNext;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.btnDownload;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.checkAgree;
      MaterialCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }
      id = R.id.btnDelete;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.stepVerify;
      LinearLayout verifySection = ViewBindings.findChildViewById(rootView, id);
      if (verifySection == null) {
        break missingId;
      }
      id = R.id.tvVerifyTitle;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }
      id = R.id.groupPassword;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }
      id = R.id.etPassword;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.groupCode;
      LinearLayout totpContainer = ViewBindings.findChildViewById(rootView, id);
      if (totpContainer == null) {
        break missingId;
      }
      id = R.id.etCode;
      TextInputEditText totpInput = ViewBindings.findChildViewById(rootView, id);
      if (totpInput == null) {
        break missingId;
      }
      id = R.id.btnVerifyDelete;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }
      id = R.id.tvEmailCodeSub;
      TextView emailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailSubtitle == null) {
        break missingId;
      }
      id = R.id.emailCodeBoxes;
      CodeBoxesView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      id = R.id.btnEmailCodeDelete;
      MaterialButton confirmCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmCodeButton == null) {
        break missingId;
      }
      id = R.id.btnResend;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.btnEmailResend;
      TextView resendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailButton == null) {
        break missingId;
      }
      id = R.id.btnPrivacy;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }
      return new DeleteAccountBinding((LinearLayout) rootView, toolbar, reasonGroup, otherReasonInput, counterText, nextButton, cancelButton, downloadButton, confirmCheckBox, continueButton, verifySection, verifyTitle, passwordContainer, passwordInput, totpContainer, totpInput, verifyButton, emailSubtitle, codeInput, confirmCodeButton, resendButton, resendEmailButton, privacyLink);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
