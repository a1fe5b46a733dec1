/*
 * Holds typed references to the delete-account screen's views: the six step containers
 * (stepBefore, stepBlocked, stepReason, stepEmailCode, stepVerify, stepFinal), the inputs, error
 * texts and buttons, the shared header and the scroll view. The constructor copies its arguments
 * into final fields of the same names. There are no alias fields, so no parameter is stored twice.
 * Fields and parameters follow the alphabetical order of the ids, not the order of the steps, and
 * getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * Deleting the account: the before, blocked, reason, email-code, verify and final steps with
 * their inputs, errors and buttons.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * The outer LinearLayout; getRoot hands it out typed as a plain View.
   */
  @NonNull
  public final LinearLayout rootView;

  // R.id.blockersContainer
  @NonNull
  public final LinearLayout blockersContainer;

  // R.id.btnBeforeNext
  @NonNull
  public final MaterialButton btnBeforeNext;

  // R.id.btnDelete
  @NonNull
  public final MaterialButton btnDelete;

  // R.id.btnEmailCodeDelete
  @NonNull
  public final MaterialButton btnEmailCodeDelete;

  // R.id.btnEmailResend
  @NonNull
  public final TextView btnEmailResend;

  // R.id.btnOpenWorkspace
  @NonNull
  public final MaterialButton btnOpenWorkspace;

  // R.id.btnPrivacy
  @NonNull
  public final TextView btnPrivacy;

  // R.id.btnReasonNext
  @NonNull
  public final MaterialButton btnReasonNext;

  // R.id.btnVerifyDelete
  @NonNull
  public final MaterialButton btnVerifyDelete;

  // R.id.checkAgree
  @NonNull
  public final MaterialCheckBox checkAgree;

  // R.id.emailCodeBoxes
  @NonNull
  public final CodeBoxesView emailCodeBoxes;

  // R.id.etCode
  @NonNull
  public final TextInputEditText etCode;

  // R.id.etDescription
  @NonNull
  public final EditText etDescription;

  // R.id.etPassword
  @NonNull
  public final TextInputEditText etPassword;

  // R.id.groupCode
  @NonNull
  public final LinearLayout groupCode;

  // R.id.groupPassword
  @NonNull
  public final LinearLayout groupPassword;

  // R.id.groupReasons
  @NonNull
  public final RadioGroup groupReasons;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.progressCheck
  @NonNull
  public final CircularProgressIndicator progressCheck;

  // R.id.scroll
  @NonNull
  public final NestedScrollView scroll;

  // R.id.stepBefore
  @NonNull
  public final LinearLayout stepBefore;

  // R.id.stepBlocked
  @NonNull
  public final LinearLayout stepBlocked;

  // R.id.stepEmailCode
  @NonNull
  public final LinearLayout stepEmailCode;

  // R.id.stepFinal
  @NonNull
  public final LinearLayout stepFinal;

  // R.id.stepReason
  @NonNull
  public final LinearLayout stepReason;

  // R.id.stepVerify
  @NonNull
  public final LinearLayout stepVerify;

  // R.id.tvBlockedMessage
  @NonNull
  public final TextView tvBlockedMessage;

  // R.id.tvCodeError
  @NonNull
  public final TextView tvCodeError;

  // R.id.tvDescriptionCounter
  @NonNull
  public final TextView tvDescriptionCounter;

  // R.id.tvEmailCodeError
  @NonNull
  public final TextView tvEmailCodeError;

  // R.id.tvEmailCodeSub
  @NonNull
  public final TextView tvEmailCodeSub;

  // R.id.tvEmailResendIn
  @NonNull
  public final TextView tvEmailResendIn;

  // R.id.tvFinalNote
  @NonNull
  public final TextView tvFinalNote;

  // R.id.tvFinalWorkspaces
  @NonNull
  public final TextView tvFinalWorkspaces;

  // R.id.tvPasswordError
  @NonNull
  public final TextView tvPasswordError;

  // R.id.tvStep
  @NonNull
  public final TextView tvStep;

  // R.id.tvVerifySub
  @NonNull
  public final TextView tvVerifySub;

  /**
   * Takes 38 parameters: rootView first, then the rest in the alphabetical order of their ids.
   * btnEmailResend and btnPrivacy are TextViews and etDescription is a plain EditText, so they
   * take those types rather than MaterialButton or TextInputEditText. Many parameters share a
   * type, so a swap between two of them compiles and wires the wrong view.
   */
  public FragmentDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockersContainer,
      @NonNull MaterialButton btnBeforeNext,
      @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnEmailCodeDelete,
      @NonNull TextView btnEmailResend,
      @NonNull MaterialButton btnOpenWorkspace,
      @NonNull TextView btnPrivacy,
      @NonNull MaterialButton btnReasonNext,
      @NonNull MaterialButton btnVerifyDelete,
      @NonNull MaterialCheckBox checkAgree,
      @NonNull CodeBoxesView emailCodeBoxes,
      @NonNull TextInputEditText etCode,
      @NonNull EditText etDescription,
      @NonNull TextInputEditText etPassword,
      @NonNull LinearLayout groupCode,
      @NonNull LinearLayout groupPassword,
      @NonNull RadioGroup groupReasons,
      @NonNull ItemActionBinding header,
      @NonNull CircularProgressIndicator progressCheck,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stepBefore,
      @NonNull LinearLayout stepBlocked,
      @NonNull LinearLayout stepEmailCode,
      @NonNull LinearLayout stepFinal,
      @NonNull LinearLayout stepReason,
      @NonNull LinearLayout stepVerify,
      @NonNull TextView tvBlockedMessage,
      @NonNull TextView tvCodeError,
      @NonNull TextView tvDescriptionCounter,
      @NonNull TextView tvEmailCodeError,
      @NonNull TextView tvEmailCodeSub,
      @NonNull TextView tvEmailResendIn,
      @NonNull TextView tvFinalNote,
      @NonNull TextView tvFinalWorkspaces,
      @NonNull TextView tvPasswordError,
      @NonNull TextView tvStep,
      @NonNull TextView tvVerifySub) {
    this.rootView = rootView;
    this.blockersContainer = blockersContainer;
    this.btnBeforeNext = btnBeforeNext;
    this.btnDelete = btnDelete;
    this.btnEmailCodeDelete = btnEmailCodeDelete;
    this.btnEmailResend = btnEmailResend;
    this.btnOpenWorkspace = btnOpenWorkspace;
    this.btnPrivacy = btnPrivacy;
    this.btnReasonNext = btnReasonNext;
    this.btnVerifyDelete = btnVerifyDelete;
    this.checkAgree = checkAgree;
    // Two different code inputs are stored: emailCodeBoxes, a CodeBoxesView, and etCode, a text
    // field. Each has its own error text by name (tvEmailCodeError and tvCodeError), so one cannot
    // stand in for the other.
    this.emailCodeBoxes = emailCodeBoxes;
    this.etCode = etCode;
    this.etDescription = etDescription;
    this.etPassword = etPassword;
    this.groupCode = groupCode;
    this.groupPassword = groupPassword;
    // groupReasons is a RadioGroup, so at most one of its direct RadioButton children is checked
    // at a time.
    this.groupReasons = groupReasons;
    // header is a nested binding object, not a View; its views are reached through its own fields.
    this.header = header;
    this.progressCheck = progressCheck;
    this.scroll = scroll;
    // The six step containers are stored side by side. This class keeps no record of which one is
    // showing, so any visibility switching is left to the code that uses these fields.
    this.stepBefore = stepBefore;
    this.stepBlocked = stepBlocked;
    this.stepEmailCode = stepEmailCode;
    this.stepFinal = stepFinal;
    this.stepReason = stepReason;
    this.stepVerify = stepVerify;
    this.tvBlockedMessage = tvBlockedMessage;
    this.tvCodeError = tvCodeError;
    // tvDescriptionCounter pairs by name with etDescription, but nothing here links them, so
    // keeping the counter current is up to the caller.
    this.tvDescriptionCounter = tvDescriptionCounter;
    this.tvEmailCodeError = tvEmailCodeError;
    this.tvEmailCodeSub = tvEmailCodeSub;
    this.tvEmailResendIn = tvEmailResendIn;
    this.tvFinalNote = tvFinalNote;
    this.tvFinalWorkspaces = tvFinalWorkspaces;
    this.tvPasswordError = tvPasswordError;
    this.tvStep = tvStep;
    this.tvVerifySub = tvVerifySub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
