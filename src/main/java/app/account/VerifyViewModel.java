package app.account;

import app.avatar.DoneState;
import app.avatar.SendViewModel;
import app.support2.UserSessionHolder;
import app.ui.bridge.d0_2;
import app.ui.bridge.j0_2;
import app.ui.bridge.p0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the verify flow. It starts at step EMAIL with 0 resend seconds, loading false and no
 * message or errors. Each state field has a matching ...Flow field built over the same state, so
 * both always read the same value.
 */
public final class VerifyViewModel extends SendViewModel {
    public final p0_2 codeError;
    public final d0_2 codeErrorFlow;
    public ac.n1_2 verifyJob;
    public String expectedCode;
    public final p0_2 step;
    public final d0_2 stepFlow;
    public final UserSessionHolder repository;
    public final p0_2 loading;
    public final d0_2 loadingFlow2;
    public final p0_2 passwordError;
    public final d0_2 passwordErrorFlow;
    public final p0_2 message;
    public final d0_2 messageFlow;
    public final p0_2 resendSeconds;
    public final d0_2 resendSecondsFlow;
    public String password;

    public VerifyViewModel(UserSessionHolder cacheRepository) {
        this.repository = cacheRepository;
        p0_2 stateFlowCreateStateFlow = j0_2.b(VerifyStep.EMAIL);
        this.step = stateFlowCreateStateFlow;
        this.stepFlow = new d0_2(stateFlowCreateStateFlow);
        this.expectedCode = "";
        this.password = "";
        p0_2 stateFlowCreateStateFlow2 = j0_2.b(0);
        this.resendSeconds = stateFlowCreateStateFlow2;
        this.resendSecondsFlow = new d0_2(stateFlowCreateStateFlow2);
        p0_2 stateFlowCreateStateFlow3 = j0_2.b(null);
        this.message = stateFlowCreateStateFlow3;
        this.messageFlow = new d0_2(stateFlowCreateStateFlow3);
        p0_2 stateFlowCreateStateFlow4 = j0_2.b(null);
        this.passwordError = stateFlowCreateStateFlow4;
        this.passwordErrorFlow = new d0_2(stateFlowCreateStateFlow4);
        p0_2 stateFlowCreateStateFlow5 = j0_2.b(Boolean.FALSE);
        this.loading = stateFlowCreateStateFlow5;
        this.loadingFlow2 = new d0_2(stateFlowCreateStateFlow5);
        p0_2 stateFlowCreateStateFlow6 = j0_2.b(null);
        this.codeError = stateFlowCreateStateFlow6;
        this.codeErrorFlow = new d0_2(stateFlowCreateStateFlow6);
    }

    /**
     * Both errors are cleared before the step becomes PASSWORD, so the new step never shows a
     * stale error. The "verify" DoneState is emitted only after the step has changed.
     */
    public static final void moveToPasswordStep(VerifyViewModel viewModel, String password) {
        viewModel.password = password;
        viewModel.passwordError.i(null);
        viewModel.codeError.i(null);
        viewModel.step.j(null, VerifyStep.PASSWORD);
        viewModel.emitEffect(new DoneState("verify"));
    }

    public static final void startResendTimer(VerifyViewModel viewModel, int seconds) {
        // Cancel a running countdown before starting a new one
        ac.g1_2 job = viewModel.verifyJob;
        if (job != null) {
            job.f(null);
        }
        // The new job is kept in verifyJob so the next call can cancel it. Only one countdown is
        // tracked at a time.
        viewModel.verifyJob = ac.z_2.p(androidx.lifecycle.w0_2.f(viewModel), null, new CountdownCoroutine(seconds, viewModel, null, 1), 3);
    }

    public final boolean isCodeValid(String code) {
        // A code can match only while resendSeconds is above 0 and a code is expected. With an
        // empty expectedCode every code fails.
        if (((Number) this.resendSeconds.getValue()).intValue() > 0 && this.expectedCode.length() > 0) {
            if (zb.s_2.t(zb.k_2.c0(code).toString(), this.expectedCode, true)) {
                return true;
            }
        }
        return false;
    }

    public final void submitCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Codes shorter than 6 characters, or codes sent outside the CODE step, are dropped
        // without feedback. Accepted ones are queued under the "verify" key.
        if (code.length() >= 6 && this.step.getValue() == VerifyStep.CODE) {
            addPendingKey("verify", new PasswordForgotCodeCoroutine(this, code, null, 1));
        }
    }
}
