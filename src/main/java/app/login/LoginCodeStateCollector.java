/*
 * Collects state flows for LoginCodeFragment and applies each value to its view binding; the id
 * given at construction decides which flow an instance handles. Ids 0 and 2 show field errors
 * under the code and email inputs, 1 reacts to one-shot UI events, 3 refreshes the buttons, 4
 * drives the resend countdown, and any other id switches between the email and code steps. emit
 * returns Unit without suspending, and it reads the binding, so it must only run while the
 * fragment's view exists.
 */
package app.login;

import android.widget.LinearLayout;

import com.peltato.console.R;
import com.peltato.console.presentation.login.LoginCodeFragment;

import app.account2.AppHelpers;
import app.chat2.DateFormats;
import app.ui.binding.LoginCodeBinding;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import androidx.navigation.fragment.NavHostFragment;

public final class LoginCodeStateCollector implements FlowCollector {
    /**
     * Branch selector for emit; ids other than 0 to 4 are treated as step changes.
     */
    public final int id;
    public final LoginCodeFragment this$0;

    @Override // FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.id) {
            case 0:
                FieldError fieldError = (FieldError) value;
                // The label, the error value, a context and the forgot_code_mismatch string id are
                // all passed to showFieldError, which decides what the label shows.
                FieldErrorKt.showFieldError(LoginCodeFragment.getBinding(this.this$0).tvCodeError, fieldError, this.this$0.requireContext(), R.string.forgot_code_mismatch);
                // A mismatch also marks the boxes as failed and vibrates them; other errors only
                // change the label.
                if (fieldError instanceof CodeMismatchError) {
                    ViewBinding viewBinding = this.this$0.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    ((LoginCodeBinding) viewBinding).codeBoxes.showError();
                    ViewBinding viewBinding2 = this.this$0.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ChatUtilsKt.hapticFeedbackView(((LoginCodeBinding) viewBinding2).codeBoxes);
                }
                break;
            case 1:
                // handleEvent returns an action key; only "verify" and "totp" are acted on here,
                // and any other key is ignored.
                String action = ChatUtilsKt.handleEvent(this.this$0, (UiEvent) value);
                if (Intrinsics.areEqual(action, "verify")) {
                    ViewBinding viewBinding3 = this.this$0.binding;
                    Intrinsics.checkNotNull(viewBinding3);
                    LinearLayout root = ((LoginCodeBinding) viewBinding3).rootView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // The keyboard is hidden before the shared view model is told that login was
                    // verified.
                    ChatUtilsKt.hideKeyboard(root);
                    this.this$0.getViewModel().onLoginVerified();
                } else if (Intrinsics.areEqual(action, "totp")) {
                    TotpRequest totpRequest = this.this$0.createViewModel().totpRequest;
                    // With no pending TOTP request the event is ignored; otherwise it is handed to
                    // the shared view model before popping back to loginFragment, which stays on
                    // the stack because inclusive is false.
                    if (totpRequest != null) {
                        MutableStateFlow pendingTotp = this.this$0.getViewModel().pendingTotp;
                        pendingTotp.setValue(totpRequest);
                        NavHostFragment.findNavController(this.this$0).popBackStack(R.id.loginFragment, false);
                    }
                }
                break;
            case 2:
                FieldError fieldError2 = (FieldError) value;
                // Email errors reuse the same fallback string id as code errors.
                FieldErrorKt.showFieldError(LoginCodeFragment.getBinding(this.this$0).tvEmailError, fieldError2, this.this$0.requireContext(), R.string.forgot_code_mismatch);
                break;
            case 3:
                this.this$0.updateButtons();
                break;
            case 4:
                // Remaining countdown value: e.g. 12 shows resend_in formatted with 12, sets
                // tvResendIn VISIBLE (0) and btnResend GONE (8); 0 or below hides the label and
                // shows the button.
                int intValue = ((Number) value).intValue();
                LoginCodeFragment.getBinding(this.this$0).tvResendIn.setText(this.this$0.getString(R.string.resend_in, new Integer(intValue)));
                // Exactly one of tvResendIn and btnResend is visible at any value.
                ViewBinding viewBinding4 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((LoginCodeBinding) viewBinding4).tvResendIn.setVisibility(intValue > 0 ? 0 : 8);
                ViewBinding viewBinding5 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding5);
                ((LoginCodeBinding) viewBinding5).btnResend.setVisibility(intValue <= 0 ? 0 : 8);
                break;
            default:
                // Only EMAIL shows stepEmail and only CODE shows stepCode; any other step value
                // hides both.
                SignInOffline signInOffline = (SignInOffline) value;
                LoginCodeFragment.getBinding(this.this$0).stepEmail.setVisibility(signInOffline == SignInOffline.EMAIL ? 0 : 8);
                ViewBinding viewBinding6 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding6);
                ((LoginCodeBinding) viewBinding6).stepCode.setVisibility(signInOffline == SignInOffline.CODE ? 0 : 8);
                // Step label is ordinal + 1 of a fixed 2, so the first declared step reads as step
                // 1 of 2.
                ViewBinding viewBinding7 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding7);
                ((LoginCodeBinding) viewBinding7).tvStep.setText(this.this$0.getString(R.string.step_of, new Integer(signInOffline.ordinal() + 1), new Integer(2)));
                // The subtitle shows the masked form of the view model's current email and is
                // rebuilt on each step change.
                ViewBinding viewBinding8 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding8);
                ((LoginCodeBinding) viewBinding8).tvCodeSub.setText(this.this$0.getString(R.string.forgot_code_sub, DateFormats.maskEmail(this.this$0.createViewModel().email)));
                // Each step change scrolls back to the top.
                ViewBinding viewBinding9 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding9);
                ((LoginCodeBinding) viewBinding9).scroll.scrollTo(0, 0);
                // Entering the code step moves input focus into the boxes.
                if (signInOffline == SignInOffline.CODE) {
                    ViewBinding viewBinding10 = this.this$0.binding;
                    Intrinsics.checkNotNull(viewBinding10);
                    ((LoginCodeBinding) viewBinding10).codeBoxes.requestInputFocus();
                }
                // Buttons are refreshed last, after visibility and texts are in place.
                this.this$0.updateButtons();
                break;
        }
        return Unit.INSTANCE;
    }

    public LoginCodeStateCollector(LoginCodeFragment loginCodeFragment, int id) {
        this.id = id;
        this.this$0 = loginCodeFragment;
    }
}
