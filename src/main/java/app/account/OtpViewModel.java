package app.account;

import androidx.lifecycle.ViewModelKt;

import app.chat.SuspendActionLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import app.support2.UserSessionHolder;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Drives the one-time-code flow. Step, error and cooldown are exposed as read-only StateFlow views
 * over their mutable sources.
 */
public final class OtpViewModel extends ResultHandlingViewModel {

    public final UserSessionHolder api;

    public final MutableStateFlow stepState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow step = FlowKt.asStateFlow(stepState);

    public String requestId = "";

    public final MutableStateFlow errorState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow error = FlowKt.asStateFlow(errorState);

    public final MutableStateFlow cooldownState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow cooldown = FlowKt.asStateFlow(cooldownState);

    public OtpViewModel(UserSessionHolder api) {
        super();
        this.api = api;
    }

    public static final void onCodeSent(OtpViewModel viewModel, String requestId, int cooldownSeconds) {
        viewModel.requestId = requestId;
        // The cooldown is cleared first. A positive cooldownSeconds then cancels any running
        // countdown and starts a new one, so two countdowns never run at once.
        viewModel.cooldownState.setValue(null);
        if (cooldownSeconds > 0) {
            Job job = viewModel.resendJob;
            if (job != null) {
                job.cancel(null);
            }
            viewModel.resendJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CountdownLambda(cooldownSeconds, viewModel, null, 3));
        }
        MutableStateFlow stepState = viewModel.stepState;
        OtpStep codeStep = OtpStep.CODE;
        // compareAndSet sets CODE only when the step is still null. A resend leaves any step that
        // is already set unchanged.
        stepState.compareAndSet(null, codeStep);
    }

    public final void confirmCode(String code) {
        String e = email;
        // A code shorter than six characters, or a null email, is ignored and no error is set.
        if (e != null && code.length() >= 6) {
            launchAction("confirm", new SuspendActionLambda(this, e, code, null, 9));
        }
    }
}
