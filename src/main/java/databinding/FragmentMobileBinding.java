/*
 * Subclass of MobileBinding that adds no fields: its constructor forwards all twenty-four views to
 * the superclass unchanged. Because the binding is one object, the screen's handlers can each cast
 * it to the type they expect. inflate gets the binding from MobileBindingInflater and casts it to
 * this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.presentation.CodeBoxesView;

import app.account.MobileBindingInflater;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.MobileBinding;

/**
 * The binding MobileBindingInflater builds for fragment_mobile; it is also a {@link MobileBinding}
 * and an {@link app.ui.binding.FragmentMobileBinding}, the two names the screen's handlers cast
 * the binding to. The look-ups are MobileBindingInflater's.
 */
public final class FragmentMobileBinding extends MobileBinding {

  /**
   * header, rowChange and rowRemove arrive as bindings (ItemActionBinding and ListItemBinding),
   * and the other twenty-one are raw views.
   */
  public FragmentMobileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChangeNumber,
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
    // Passes every argument unchanged and in the order received. Ten of them are TextViews, so a
    // swap among those compiles without notice and shows up only as wrong views at run time.
    super(rootView, btnChangeNumber, btnConfirm, btnCountry, btnResend, btnSend, codeBoxes,
        etNumber, header, rowAdded, rowChange, rowRemove, scroll, stepCode, stepNumber,
        stepSummary, tvAdded, tvCodeError, tvCodeSub, tvNumber, tvNumberError, tvPill, tvResendIn,
        tvStep);
  }

  /** Inflates fragment_mobile through MobileBindingInflater. */
  @NonNull
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast succeeds only if the inflater's result is an instance of this class; any other type
    // throws ClassCastException here.
    return (FragmentMobileBinding) MobileBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
