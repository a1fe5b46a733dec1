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
import androidx.viewbinding.ViewBindings;
import com.peltato.console.databinding.HeaderBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.peltato.console.R;
import app.account.DeleteAccountBindingInflater;
import app.ui.binding.FragmentDeleteAccountBinding;

/**
 * The delete-account screen: reason list with a free-text reason, what is lost, the final confirmation, and the password, authenticator and emailed-code checks.
 * Hand-written in the style of the generated view bindings; the layout is fragment_delete_account, one step pane at a time,
 * whose views app.account.DeleteAccountBindingInflater looks up; this binding holds them under the names the screen reads
 * and, through {@link com.peltato.console.databinding.DeleteAccountBinding}, under the names its collector reads.
 */
public final class DeleteAccountBinding extends com.peltato.console.databinding.DeleteAccountBinding {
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

  // R.id.btnOpenWorkspace: opens the first workspace that stops the delete
  @NonNull
  public final MaterialButton downloadButton;

  // R.id.checkAgree
  @NonNull
  public final MaterialCheckBox confirmCheckBox;

  // R.id.btnDelete
  @NonNull
  public final MaterialButton continueButton;

  // R.id.verifyFields, inside the verify step's pane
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

  // R.id.btnEmailResend (the code step's one resend link)
  @NonNull
  public final TextView resendButton;

  // R.id.btnEmailResend
  @NonNull
  public final TextView resendEmailButton;

  // R.id.btnPrivacy
  @NonNull
  public final TextView privacyLink;

  public DeleteAccountBinding(@NonNull FragmentDeleteAccountBinding steps, @NonNull TextView noBlockersView, @NonNull MaterialButton btnBlockedContinue, @NonNull MaterialButton cancelButton, @NonNull LinearLayout verifySection, @NonNull TextView verifyTitle) {
    super(steps, noBlockersView, btnBlockedContinue);
    this.toolbar = HeaderBinding.of(steps.header);
    this.reasonGroup = steps.groupReasons;
    this.otherReasonInput = steps.etDescription;
    this.counterText = steps.tvDescriptionCounter;
    this.nextButton = steps.btnReasonNext;
    this.cancelButton = cancelButton;
    this.downloadButton = steps.btnOpenWorkspace;
    this.confirmCheckBox = steps.checkAgree;
    this.continueButton = steps.btnDelete;
    this.verifySection = verifySection;
    this.verifyTitle = verifyTitle;
    this.passwordContainer = steps.groupPassword;
    this.totpContainer = steps.groupCode;
    this.verifyButton = steps.btnVerifyDelete;
    this.emailSubtitle = steps.tvEmailCodeSub;
    this.confirmCodeButton = steps.btnEmailCodeDelete;
    this.resendButton = steps.btnEmailResend;
    this.resendEmailButton = steps.btnEmailResend;
    this.privacyLink = steps.btnPrivacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates fragment_delete_account through DeleteAccountBindingInflater, which looks up the step panes' views. */
  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind((FragmentDeleteAccountBinding) DeleteAccountBindingInflater.inflateFunction.invoke(inflater, parent, attachToParent));
  }

  /** The screen's binding over the step panes [steps]; looks up only the views the inflater does not keep. */
  @NonNull
  public static DeleteAccountBinding bind(@NonNull FragmentDeleteAccountBinding steps) {
    View rootView = steps.rootView;
    int id;
    missingId: {
      id = R.id.noBlockersView;
      TextView noBlockersView = ViewBindings.findChildViewById(rootView, id);
      if (noBlockersView == null) {
        break missingId;
      }
      id = R.id.btnBlockedContinue;
      MaterialButton btnBlockedContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockedContinue == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.verifyFields;
      LinearLayout verifySection = ViewBindings.findChildViewById(rootView, id);
      if (verifySection == null) {
        break missingId;
      }
      id = R.id.tvVerifyTitle;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }
      return new DeleteAccountBinding(steps, noBlockersView, btnBlockedContinue, cancelButton, verifySection, verifyTitle);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
