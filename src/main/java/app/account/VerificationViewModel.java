/*
 * Keeps a verification screen's state in three flows and starts code requests. Each
 * MutableStateFlow field is paired with a StateFlow view from asStateFlow: the code and send
 * states start at null and the attempt count at 0. onCodeFailure splits code failures by cause,
 * storing network errors in the send flow and routing the rest to showResult through i.
 */
package app.account;

import java.io.IOException;

import ac.PendingAction;
import app.auth.ResendCodeCoroutine;
import app.avatar.SendViewModel;
import app.support2.UserSessionHolder;
import app.ui.base.ExceptionFailure;
import app.login.NoFieldError;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VerificationViewModel extends SendViewModel {
    public final StateFlow codeState;
    public final MutableStateFlow codeFlow;
    public final StateFlow sendState;
    public final StateFlow attemptState;
    public final MutableStateFlow sendFlow;
    public final MutableStateFlow attemptFlow;
    public final UserSessionHolder repository;
    public String pendingEmail;
    public PendingAction pendingAction;

    public VerificationViewModel(UserSessionHolder repository) {
        this.repository = repository;
        // asStateFlow wraps the same flow rather than copying it, so readers of codeState see
        // every value set on codeFlow; the send and attempt pairs below work the same way.
        MutableStateFlow codeRequest = StateFlowKt.MutableStateFlow(null);
        this.codeFlow = codeRequest;
        this.codeState = FlowKt.asStateFlow(codeRequest);
        MutableStateFlow sendRequest = StateFlowKt.MutableStateFlow(null);
        this.sendFlow = sendRequest;
        this.sendState = FlowKt.asStateFlow(sendRequest);
        MutableStateFlow attempt = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
        this.attemptFlow = attempt;
        this.attemptState = FlowKt.asStateFlow(attempt);
    }

    // Network failures become a form state for the field; other failures go to the shared handler.
    public static final void onCodeFailure(VerificationViewModel verificationViewModel, StepUpField stepUpField, ExceptionFailure exceptionFailure) {
        // Only an IOException cause takes the form-state path. A SocketTimeoutException, being an
        // IOException, sets sendFlow to a StepUpError for the given field, while any other cause
        // goes to i.
        if (exceptionFailure.cause instanceof IOException) {
            verificationViewModel.sendFlow.setValue(new StepUpError(stepUpField, NoFieldError.a));
        } else {
            verificationViewModel.i(exceptionFailure);
        }
    }

    public final void sendCode() {
        // Hands the resend coroutine to k under the tag "code", with this view model passed as the
        // coroutine's last constructor argument.
        ResendCodeCoroutine resendCodeCoroutine = new ResendCodeCoroutine(6, null, this);
        k("code", resendCodeCoroutine);
    }

    /** {@link #showResult}, under the name the code-failure path calls it by. */
    public final void i(app.ui.base.Result result) {
        showResult(result);
    }
}
