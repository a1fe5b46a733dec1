package app.account;

import androidx.lifecycle.ViewModelKt;

import app.chat.SuspendActionLambda;
import app.coroutines.CoroutineBuilders;
import app.coroutines.Job;
import app.support2.UserSessionHolder;
import app.ui.bridge.ChannelsKt;
import app.ui.bridge.MutableStateFlow;
import app.ui.bridge.StateFlow;

/**
 * Drives the one-time-code flow. Step, error and cooldown are exposed as read-only StateFlow views
 * over their mutable sources.
 */
public final class OtpViewModel extends ResultHandlingViewModel {

    public final UserSessionHolder api;

    public final MutableStateFlow stepState = ChannelsKt.mutableStateFlow(null);
    public final StateFlow step = new StateFlow(stepState);

    public String requestId = "";

    public final MutableStateFlow errorState = ChannelsKt.mutableStateFlow(null);
    public final StateFlow error = new StateFlow(errorState);

    public final MutableStateFlow cooldownState = ChannelsKt.mutableStateFlow(null);
    public final StateFlow cooldown = new StateFlow(cooldownState);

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
            viewModel.resendJob = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new CountdownLambda(cooldownSeconds, viewModel, null, 3), 3);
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
