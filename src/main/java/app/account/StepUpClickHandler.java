/*
 * Turns three kinds of input on the step-up screen into view model actions, choosing by the kind
 * number given at construction. Kind 0 resets the fragment's state when it receives a non-null
 * string. Kind 1 asks for the code to be resent on a click. Any other kind collects the new
 * password, its confirmation and the entered code, then submits them against the current step-up
 * requirement.
 */
package app.account;

import android.text.Editable;
import android.view.View;

import com.peltato.console.presentation.account.StepUpFragment;

import app.chat2.StepUpRequirement;
import app.support.SubmitTicketContinuation;
import app.ui.binding.StepUpBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StepUpClickHandler implements Function1 {
    public final int kind;
    public final StepUpFragment fragment;

    public StepUpClickHandler(StepUpFragment stepUpFragment, int i) {
        this.kind = i;
        this.fragment = stepUpFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String strValueOf;
        String strValueOf2;
        switch (this.kind) {
            case 0:
                // checkNotNullParameter throws if the string is null; its value is otherwise
                // unused.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                StepUpFragment stepUpFragment = this.fragment;
                stepUpFragment.resetState();
                break;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                StepUpFragment stepUpFragment2 = this.fragment;
                // createViewModel is called on every click and its result used directly, so the
                // resend goes to whatever view model the fragment returns.
                stepUpFragment2.createViewModel().resendCode();
                break;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                StepUpFragment stepUpFragment3 = this.fragment;
                StepUpViewModel viewModelCreateViewModel = stepUpFragment3.createViewModel();
                StepUpBinding stepUpBinding = (StepUpBinding) stepUpFragment3.binding;
                Intrinsics.checkNotNull(stepUpBinding);
                Editable text = stepUpBinding.newPassword.getText();
                // A null Editable gives a null password rather than an empty string; the
                // confirmation below follows the same rule.
                if (text == null || (strValueOf = text.toString()) == null) {
                    strValueOf = null;
                }
                StepUpBinding stepUpBinding2 = (StepUpBinding) stepUpFragment3.binding;
                Intrinsics.checkNotNull(stepUpBinding2);
                Editable text2 = stepUpBinding2.confirmPassword.getText();
                if (text2 == null || (strValueOf2 = text2.toString()) == null) {
                    strValueOf2 = null;
                }
                StepUpBinding stepUpBinding3 = (StepUpBinding) stepUpFragment3.binding;
                Intrinsics.checkNotNull(stepUpBinding3);
                String code = stepUpBinding3.codeInput.getCode();
                // Nothing is submitted while the requirement is still null, so the click does
                // nothing until the view model has one.
                StepUpRequirement stepUpRequirement = (StepUpRequirement) viewModelCreateViewModel.requirement.getValue();
                if (stepUpRequirement != null) {
                    // The "confirm" action carries both passwords, the code and the requirement
                    // read just above, so the request uses the requirement as it was at the moment
                    // of the click.
                    viewModelCreateViewModel.submit("confirm", new SubmitTicketContinuation(viewModelCreateViewModel, strValueOf, strValueOf2, code, stepUpRequirement, null, 3));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
