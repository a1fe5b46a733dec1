package app.account;

import app.avatar.DoneState;
import app.avatar.SendViewModel;
import app.support2.UserSessionHolder;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the verify flow. It starts at step EMAIL with 0 resend seconds, loading false and no
 * message or errors. Each state field has a matching ...Flow field built over the same state, so
 * both always read the same value.
 */
public final class VerifyViewModel extends SendViewModel {
    public final MutableStateFlow codeError;
    public final StateFlow codeErrorFlow;
    public kotlinx.coroutines.Job verifyJob;
    public String expectedCode;
    public final MutableStateFlow step;
    public final StateFlow stepFlow;
    public final UserSessionHolder repository;
    public final MutableStateFlow loading;
    public final StateFlow loadingFlow2;
    public final MutableStateFlow passwordError;
    public final StateFlow passwordErrorFlow;
    public final MutableStateFlow message;
    /** The messages to show, each once it is set (null is no message). */
    public final kotlinx.coroutines.flow.Flow<String> messageFlow;
    public final MutableStateFlow<Integer> resendSeconds;
    public final StateFlow resendSecondsFlow;
    public String password;

    /** The code typed on the code step, sent again with the new password. */
    public String code = "";

    /**
     * The email the reset code was requested for (set when the code is requested on the email
     * step), sent again with the code and the new password.
     */
    public String email = "";

    /** The error under the email field (a refused email), null when there is none. */
    public final MutableStateFlow<String> emailError = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<String> emailErrorFlow = FlowKt.asStateFlow(emailError);

    /**
     * Whether the reset ended the session this app was signed in with (the server signs every
     * device out on a new password), so done leads to login rather than back.
     */
    public final MutableStateFlow<Boolean> sessionExpired = StateFlowKt.MutableStateFlow(false);

    public VerifyViewModel(UserSessionHolder cacheRepository) {
        this.repository = cacheRepository;
        MutableStateFlow stateFlowCreateStateFlow = StateFlowKt.MutableStateFlow(SyncStatus.EMAIL);
        this.step = stateFlowCreateStateFlow;
        this.stepFlow = FlowKt.asStateFlow(stateFlowCreateStateFlow);
        this.expectedCode = "";
        this.password = "";
        MutableStateFlow stateFlowCreateStateFlow2 = StateFlowKt.MutableStateFlow(0);
        this.resendSeconds = stateFlowCreateStateFlow2;
        this.resendSecondsFlow = FlowKt.asStateFlow(stateFlowCreateStateFlow2);
        MutableStateFlow stateFlowCreateStateFlow3 = StateFlowKt.MutableStateFlow(null);
        this.message = stateFlowCreateStateFlow3;
        this.messageFlow = FlowKt.filterNotNull(stateFlowCreateStateFlow3);
        MutableStateFlow stateFlowCreateStateFlow4 = StateFlowKt.MutableStateFlow(null);
        this.passwordError = stateFlowCreateStateFlow4;
        this.passwordErrorFlow = FlowKt.asStateFlow(stateFlowCreateStateFlow4);
        MutableStateFlow stateFlowCreateStateFlow5 = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loading = stateFlowCreateStateFlow5;
        this.loadingFlow2 = FlowKt.asStateFlow(stateFlowCreateStateFlow5);
        MutableStateFlow stateFlowCreateStateFlow6 = StateFlowKt.MutableStateFlow(null);
        this.codeError = stateFlowCreateStateFlow6;
        this.codeErrorFlow = FlowKt.asStateFlow(stateFlowCreateStateFlow6);
    }

    /**
     * Both errors are cleared before the step becomes PASSWORD, so the new step never shows a
     * stale error. The "verify" DoneState is emitted only after the step has changed.
     */
    public static final void moveToPasswordStep(VerifyViewModel viewModel, String password) {
        viewModel.password = password;
        viewModel.passwordError.setValue(null);
        viewModel.codeError.setValue(null);
        viewModel.step.setValue(SyncStatus.PASSWORD);
        viewModel.emitEffect(new DoneState("verify"));
    }

    public static final void startResendTimer(VerifyViewModel viewModel, int seconds) {
        // Cancel a running countdown before starting a new one
        kotlinx.coroutines.Job job = viewModel.verifyJob;
        if (job != null) {
            job.cancel(null);
        }
        // The new job is kept in verifyJob so the next call can cancel it. Only one countdown is
        // tracked at a time.
        viewModel.verifyJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CountdownCoroutine(seconds, viewModel, null, 1));
    }

    public final boolean isCodeValid(String code) {
        // A code can match only while resendSeconds is above 0 and a code is expected. With an
        // empty expectedCode every code fails.
        if (((Number) this.resendSeconds.getValue()).intValue() > 0 && this.expectedCode.length() > 0) {
            if (kotlin.text.StringsKt.equals(kotlin.text.StringsKt.trim(code).toString(), this.expectedCode, true)) {
                return true;
            }
        }
        return false;
    }

    public final void submitCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Codes shorter than 6 characters, or codes sent outside the CODE step, are dropped
        // without feedback. Accepted ones are queued under the "verify" key.
        if (code.length() >= 6 && this.step.getValue() == SyncStatus.CODE) {
            addPendingKey("verify", new PasswordForgotCodeCoroutine(this, code, null, 1));
        }
    }

    /** Starts the resend countdown of [seconds], replacing a running one. */
    public final void startResendTimer(int seconds) {
        startResendTimer(this, seconds);
    }
}
