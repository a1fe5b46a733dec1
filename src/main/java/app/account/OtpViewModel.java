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
        this.user = api.getUserState();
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
        VerificationStep codeStep = VerificationStep.CODE;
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

    // --- The mobile-number screen's members (MobileFragment, MobileStateHandler, MobileActionHandler). ---

    /** The running resend countdown (CountdownLambda); a new code cancels it and starts another. */
    public kotlinx.coroutines.Job resendJob;

    /** The step, writable, under the name the screen's "change number" click uses (the same flow as stepState). */
    public final MutableStateFlow stepFlow = stepState;

    /** The number step's error (a FieldError, null for none); the screen shows it under the number. */
    public final MutableStateFlow messages = StateFlowKt.MutableStateFlow(null);

    /** Told when the screen closes with its work left undone (the country sheet's close); holds the last value. */
    public final kotlinx.coroutines.flow.MutableSharedFlow pendingResult =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /** The number (E.164) the last code went to, for the resend and the code-step subtitle; empty before any send. */
    public String phoneNumber = "";

    /** The same number, under the name the code step's subtitle reads; set with {@link #setPhone}. */
    public String phone = "";

    /** The signed-in user's number on file, null when there is none (set from {@link #user}). */
    public String phoneEntry;

    /** The signed-in user, as the session holds it. */
    public final kotlinx.coroutines.flow.Flow user;

    /** Records the number a code is sent to under both names the screen reads. */
    public final void setPhone(String e164) {
        this.phoneNumber = e164;
        this.phone = e164;
    }

    /** Runs a request under a pending key (a key already in flight is ignored). */
    public final void launchAction(String key, kotlin.jvm.functions.Function1 block) {
        addPendingKey(key, block);
    }

    /**
     * The send and resend of the SMS code (ActionCoroutine), under the name the screen's clicks use.
     * A first send leaves the NUMBER step for "no step" while it runs, so onCodeSent's
     * compareAndSet(null, CODE) opens the code step; the number views stay as they are meanwhile,
     * and a failed send can be tried again from them. A resend keeps the CODE step.
     */
    public final void runAction(String key, kotlin.jvm.functions.Function1 block) {
        if (((java.util.Set) pendingKeys.getValue()).contains(key)) {
            return;
        }
        stepState.compareAndSet(VerificationStep.NUMBER, null);
        addPendingKey(key, block);
    }

    /** Checks the SMS code (POST auth/mobile); six digits or more are needed. */
    public final void verifyCode(String code) {
        if (code != null && code.length() >= 6 && requestId != null && step.getValue() == VerificationStep.CODE) {
            addPendingKey("verify", new MobileNumberCall(this, code));
        }
    }

    /** Removes the number on file (POST auth/mobile/remove) under the step-up ticket. */
    public final void remove() {
        if (requestId != null) {
            addPendingKey("remove", new MobileNumberCall(this, null));
        }
    }
}
