/*
 * Holds typed references to the mobile-number screen's views, which the constructor stores in
 * final fields named after their ids. Two alias fields point at the country button and the number
 * field. The class is not final, so it can be subclassed, though its own fields stay final.
 * header, rowChange and rowRemove are nested binding objects rather than Views, and getRoot
 * returns the outer LinearLayout.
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
 * The mobile number screen: the summary step with the added number, change and remove rows; the
 * number step with country and number; and the code step with resend countdown.
 */
public class FragmentMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // R.id.btnChangeNumber
  @NonNull
  public final TextView btnChangeNumber;

  // R.id.btnConfirm
  @NonNull
  public final MaterialButton btnConfirm;

  // R.id.btnCountry
  @NonNull
  public final MaterialButton btnCountry;

  // R.id.btnResend
  @NonNull
  public final TextView btnResend;

  // R.id.btnSend
  @NonNull
  public final MaterialButton btnSend;

  // R.id.codeBoxes
  @NonNull
  public final CodeBoxesView codeBoxes;

  // R.id.etNumber
  @NonNull
  public final TextInputEditText etNumber;

  // R.id.header
  @NonNull
  public final ItemActionBinding header;

  // R.id.rowAdded
  @NonNull
  public final LinearLayout rowAdded;

  // R.id.rowChange
  @NonNull
  public final ListItemBinding rowChange;

  // R.id.rowRemove
  @NonNull
  public final ListItemBinding rowRemove;

  // R.id.scroll
  @NonNull
  public final NestedScrollView scroll;

  // R.id.stepCode
  @NonNull
  public final LinearLayout stepCode;

  // R.id.stepNumber
  @NonNull
  public final LinearLayout stepNumber;

  // R.id.stepSummary
  @NonNull
  public final LinearLayout stepSummary;

  // R.id.tvAdded
  @NonNull
  public final TextView tvAdded;

  // R.id.tvCodeError
  @NonNull
  public final TextView tvCodeError;

  // R.id.tvCodeSub
  @NonNull
  public final TextView tvCodeSub;

  // R.id.tvNumber
  @NonNull
  public final TextView tvNumber;

  // R.id.tvNumberError
  @NonNull
  public final TextView tvNumberError;

  // R.id.tvPill
  @NonNull
  public final TextView tvPill;

  // R.id.tvResendIn
  @NonNull
  public final TextView tvResendIn;

  // R.id.tvStep
  @NonNull
  public final TextView tvStep;

  /** The country button (btnCountry), under the name MobileActionHandler sets the flag and dial code on. */
  @NonNull
  public final MaterialButton dialCode;

  /** The number field (etNumber), under the name MobileActionHandler reads the typed number from. */
  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * Takes 24 parameters: rootView first, then the rest in the alphabetical order of their ids. The
   * aliases take no parameters of their own. Many arguments are TextViews, so a swapped pair
   * compiles but wires the wrong view.
   */
  public FragmentMobileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeNumber,
      @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnCountry,
      @NonNull TextView btnResend,
      @NonNull MaterialButton btnSend,
      @NonNull CodeBoxesView codeBoxes,
      @NonNull TextInputEditText etNumber,
      @NonNull ItemActionBinding header,
      @NonNull LinearLayout rowAdded,
      @NonNull ListItemBinding rowChange,
      @NonNull ListItemBinding rowRemove,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout stepCode,
      @NonNull LinearLayout stepNumber,
      @NonNull LinearLayout stepSummary,
      @NonNull TextView tvAdded,
      @NonNull TextView tvCodeError,
      @NonNull TextView tvCodeSub,
      @NonNull TextView tvNumber,
      @NonNull TextView tvNumberError,
      @NonNull TextView tvPill,
      @NonNull TextView tvResendIn,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    // btnChangeNumber and btnResend are TextViews, not MaterialButtons, unlike btnConfirm,
    // btnCountry and btnSend.
    this.btnChangeNumber = btnChangeNumber;
    this.btnConfirm = btnConfirm;
    this.btnCountry = btnCountry;
    this.btnResend = btnResend;
    this.btnSend = btnSend;
    this.codeBoxes = codeBoxes;
    this.etNumber = etNumber;
    this.header = header;
    this.rowAdded = rowAdded;
    // rowChange and rowRemove share the type ListItemBinding, so only their position in the
    // parameter list tells them apart.
    this.rowChange = rowChange;
    this.rowRemove = rowRemove;
    this.scroll = scroll;
    this.stepCode = stepCode;
    this.stepNumber = stepNumber;
    this.stepSummary = stepSummary;
    this.tvAdded = tvAdded;
    this.tvCodeError = tvCodeError;
    this.tvCodeSub = tvCodeSub;
    this.tvNumber = tvNumber;
    this.tvNumberError = tvNumberError;
    this.tvPill = tvPill;
    this.tvResendIn = tvResendIn;
    this.tvStep = tvStep;
    // The aliases are assigned last, from parameters already stored. dialCode is the same
    // MaterialButton as btnCountry and phoneInput the same field as etNumber, so text or a
    // listener set through one name shows through the other.
    this.dialCode = btnCountry;
    this.phoneInput = etNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
