package com.peltato.console.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import app.ui.binding.DeleteAccountPageBinding;
import app.ui.binding.FragmentDeleteAccountBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The delete-account screen's step panes (fragment_delete_account) under the names its collector
 * (app.account.DeleteAccountCollector) reads them by. The views are the ones
 * app.account.DeleteAccountBindingInflater looks up, held in {@link #steps}; {@link databinding.DeleteAccountBinding},
 * the screen's binding, extends it.
 */
public abstract class DeleteAccountBinding extends DeleteAccountPageBinding {
  @NonNull
  public final LinearLayout rootView;

  // The step panes and views as DeleteAccountBindingInflater looks them up.
  @NonNull
  public final FragmentDeleteAccountBinding steps;

  // R.id.progressCheck
  @NonNull
  public final CircularProgressIndicator progressCheck;

  // R.id.tvStep
  @NonNull
  public final TextView tvStep;

  // R.id.stepReason
  @NonNull
  public final LinearLayout stepReason;

  // R.id.stepBefore
  @NonNull
  public final LinearLayout stepBefore;

  // R.id.stepFinal
  @NonNull
  public final LinearLayout stepFinal;

  // R.id.stepVerify
  @NonNull
  public final LinearLayout stepVerify;

  // R.id.stepEmailCode
  @NonNull
  public final LinearLayout stepEmailCode;

  // R.id.stepBlocked
  @NonNull
  public final LinearLayout stepBlocked;

  // R.id.scroll
  @NonNull
  public final NestedScrollView scrollView;

  // R.id.tvBlockedMessage
  @NonNull
  public final TextView tvBlockedSub;

  // R.id.blockersContainer
  @NonNull
  public final LinearLayout layoutBlockers;

  // R.id.noBlockersView
  @NonNull
  public final TextView noBlockersView;

  // R.id.btnBlockedContinue
  @NonNull
  public final MaterialButton btnBlockedContinue;

  // R.id.tvCodeError
  @NonNull
  public final TextView tvCodeError;

  // R.id.tvPasswordError
  @NonNull
  public final TextView tvPasswordError;

  // R.id.tvEmailCodeError
  @NonNull
  public final TextView tvEmailCodeError;

  // R.id.emailCodeBoxes
  @NonNull
  public final CodeBoxesView emailCodeBoxes;

  // R.id.tvEmailResendIn
  @NonNull
  public final TextView tvEmailResendIn;

  // R.id.btnEmailResend
  @NonNull
  public final TextView btnEmailResend;

  // R.id.tvFinalWorkspaces
  @NonNull
  public final TextView tvFinalWorkspaces;

  protected DeleteAccountBinding(@NonNull FragmentDeleteAccountBinding steps, @NonNull TextView noBlockersView, @NonNull MaterialButton btnBlockedContinue) {
    super(steps.etPassword, steps.etCode, steps.emailCodeBoxes);
    this.rootView = steps.rootView;
    this.steps = steps;
    this.progressCheck = steps.progressCheck;
    this.tvStep = steps.tvStep;
    this.stepReason = steps.stepReason;
    this.stepBefore = steps.stepBefore;
    this.stepFinal = steps.stepFinal;
    this.stepVerify = steps.stepVerify;
    this.stepEmailCode = steps.stepEmailCode;
    this.stepBlocked = steps.stepBlocked;
    this.scrollView = steps.scroll;
    this.tvBlockedSub = steps.tvBlockedMessage;
    this.layoutBlockers = steps.blockersContainer;
    this.noBlockersView = noBlockersView;
    this.btnBlockedContinue = btnBlockedContinue;
    this.tvCodeError = steps.tvCodeError;
    this.tvPasswordError = steps.tvPasswordError;
    this.tvEmailCodeError = steps.tvEmailCodeError;
    this.emailCodeBoxes = steps.emailCodeBoxes;
    this.tvEmailResendIn = steps.tvEmailResendIn;
    this.btnEmailResend = steps.btnEmailResend;
    this.tvFinalWorkspaces = steps.tvFinalWorkspaces;
  }
}
