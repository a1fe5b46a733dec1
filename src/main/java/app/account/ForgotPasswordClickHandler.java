/*
 * Dispatches the UI callbacks of the forgot-password screen, and the index fixed at construction
 * picks the branch. Branches read input from the fragment's binding, which must be non-null or the
 * checkNotNull calls throw. They push work to the view model, mostly as jobs registered under the
 * pending keys "request" and "reset". Text-change callbacks clear errors or submit codes, and the
 * last branch leaves the flow through the fragment.
 */
package app.account;

import android.text.Editable;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.auth.ResendCodeCoroutine;
import app.avatar.SendViewModel;
import app.workspace.RequestRunner;
import com.peltato.console.databinding.ForgotPasswordBinding;
import com.peltato.console.presentation.account.ForgotPasswordFragment;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickHandler implements Function1 {
    public final int index;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordClickHandler(ForgotPasswordFragment forgotPasswordFragment, int index) {
        this.index = index;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ForgotPasswordFragment forgotPasswordFragment = this.fragment;
                ViewBinding binding = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(binding);
                Editable text = ((ForgotPasswordBinding) binding).emailInput.getText();
                // A null Editable becomes an empty string, so the view model always receives a
                // non-null email.
                String email = text != null ? text.toString() : null;
                if (email == null) {
                    email = "";
                }
                // When isCodeValid rejects the email, the code field is emptied before a new
                // request is queued below.
                if (!forgotPasswordFragment.createViewModel().isCodeValid(email)) {
                    ViewBinding codeBinding = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(codeBinding);
                    ((ForgotPasswordBinding) codeBinding).codeInput.clear();
                }
                VerifyViewModel viewModel = forgotPasswordFragment.createViewModel();
                if (viewModel.isCodeValid(email)) {
                    // For an accepted email, the message is cleared and the step moves to CODE,
                    // but only while no "request" job is pending, so a running request is not
                    // overtaken.
                    if (!((Set) viewModel.pendingKeysFlow.getValue()).contains("request")) {
                        viewModel.message.setValue(null);
                        kotlinx.coroutines.flow.MutableStateFlow step = viewModel.step;
                        SyncStatus syncStatus = SyncStatus.CODE;
                        step.getClass();
                        step.setValue(syncStatus);
                    }
                } else {
                    // Otherwise a code request for the email is registered under the "request"
                    // key.
                    viewModel.addPendingKey("request", new PasswordForgotCodeCoroutine(viewModel, email, null, 0));
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                ForgotPasswordFragment passwordFragment = this.fragment;
                // Any change to the password text clears its error and refreshes the button
                // states.
                passwordFragment.createViewModel().passwordError.setValue(null);
                passwordFragment.updateButtonStates();
                break;
            case 2:
                String enteredCode = (String) obj;
                Intrinsics.checkNotNullParameter(enteredCode, "it");
                // Case 2 takes the code text passed in, while case 3 reads the full code from the
                // code input view, and both go to submitCode.
                this.fragment.createViewModel().submitCode(enteredCode);
                break;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ForgotPasswordFragment codeFragment = this.fragment;
                VerifyViewModel verifyViewModel = codeFragment.createViewModel();
                ViewBinding codeInputBinding = codeFragment.binding;
                Intrinsics.checkNotNull(codeInputBinding);
                verifyViewModel.submitCode(((ForgotPasswordBinding) codeInputBinding).codeInput.getCode());
                break;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                SendViewModel resendViewModel = this.fragment.createViewModel();
                // Resending uses the same "request" key as the first code request.
                resendViewModel.addPendingKey("request", new ResendCodeCoroutine(5, null, resendViewModel));
                break;
            case 5:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ForgotPasswordFragment resetFragment = this.fragment;
                SendViewModel resetViewModel = resetFragment.createViewModel();
                ViewBinding passwordBinding = resetFragment.binding;
                Intrinsics.checkNotNull(passwordBinding);
                Editable passwordText = ((ForgotPasswordBinding) passwordBinding).passwordInput.getText();
                String password = passwordText != null ? passwordText.toString() : null;
                if (password == null) {
                    password = "";
                }
                // The reset job receives the password (empty when the field has no text) and the
                // fragment's isResetDone flag, under the "reset" key.
                boolean resetDone = resetFragment.isResetDone();
                resetViewModel.addPendingKey("reset", new RequestRunner(resetViewModel, password, resetDone, null, 4));
                break;
            default:
                // Every index above 5 lands here.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.fragment.navigateAfterDone();
                break;
        }
        return Unit.INSTANCE;
    }
}
