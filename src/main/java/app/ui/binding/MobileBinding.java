package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.presentation.CodeBoxesView;

/**
 * The mobile-number screen's views (fragment_mobile) under the names MobileStateHandler reads:
 * each field below is the same view as the {@link FragmentMobileBinding} field its comment names.
 */
public class MobileBinding extends FragmentMobileBinding {
  /** rootView */
  @NonNull
  public final LinearLayout root;
  /** codeBoxes */
  @NonNull
  public final CodeBoxesView codeField;
  /** tvNumberError: the number step's error line. */
  @NonNull
  public final TextView numberStatus;
  /** tvCodeError: the code step's error line. */
  @NonNull
  public final TextView codeStatus;
  /** tvResendIn: the resend countdown. */
  @NonNull
  public final TextView resendText;
  /** btnResend */
  @NonNull
  public final TextView resendButton;
  /** stepSummary */
  @NonNull
  public final View summaryPanel;
  /** stepNumber */
  @NonNull
  public final View numberGroup;
  /** stepCode */
  @NonNull
  public final View codeGroup;
  /** tvStep: "step n of 2". */
  @NonNull
  public final TextView stepCounter;
  /** tvCodeSub: where the code was sent. */
  @NonNull
  public final TextView subtitle;
  /** scroll */
  @NonNull
  public final NestedScrollView scrollView;
  /** tvNumber: the number on file. */
  @NonNull
  public final TextView phoneText;
  /** rowAdded: the "added on" row. */
  @NonNull
  public final View dateGroup;
  /** tvAdded */
  @NonNull
  public final TextView dateText;

  public MobileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChangeNumber,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCountry,
      @NonNull TextView btnResend, @NonNull MaterialButton btnSend,
      @NonNull CodeBoxesView codeBoxes, @NonNull TextInputEditText etNumber,
      @NonNull ItemActionBinding header, @NonNull LinearLayout rowAdded,
      @NonNull ListItemBinding rowChange, @NonNull ListItemBinding rowRemove,
      @NonNull NestedScrollView scroll, @NonNull LinearLayout stepCode,
      @NonNull LinearLayout stepNumber, @NonNull LinearLayout stepSummary,
      @NonNull TextView tvAdded, @NonNull TextView tvCodeError, @NonNull TextView tvCodeSub,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberError, @NonNull TextView tvPill,
      @NonNull TextView tvResendIn, @NonNull TextView tvStep) {
    super(rootView, btnChangeNumber, btnConfirm, btnCountry, btnResend, btnSend, codeBoxes,
        etNumber, header, rowAdded, rowChange, rowRemove, scroll, stepCode, stepNumber,
        stepSummary, tvAdded, tvCodeError, tvCodeSub, tvNumber, tvNumberError, tvPill, tvResendIn,
        tvStep);
    this.root = rootView;
    this.codeField = codeBoxes;
    this.numberStatus = tvNumberError;
    this.codeStatus = tvCodeError;
    this.resendText = tvResendIn;
    this.resendButton = btnResend;
    this.summaryPanel = stepSummary;
    this.numberGroup = stepNumber;
    this.codeGroup = stepCode;
    this.stepCounter = tvStep;
    this.subtitle = tvCodeSub;
    this.scrollView = scroll;
    this.phoneText = tvNumber;
    this.dateGroup = rowAdded;
    this.dateText = tvAdded;
  }
}
