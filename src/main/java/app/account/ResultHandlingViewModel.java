package app.account;

import app.avatar.DoneState;
import app.avatar.SendViewModel;
import app.login.CodeMismatchError;
import app.login.FieldError;
import app.login.Message;
import app.login.NetworkError;
import app.ui.base.ApiFailure;
import app.ui.base.ExceptionFailure;
import app.ui.base.Result;
import app.ui.base.Success;
import app.ui.bridge.d0_2;
import app.ui.bridge.j0_2;
import app.ui.bridge.p0_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public abstract class ResultHandlingViewModel extends SendViewModel {
    public final p0_2 attempts;
    public final d0_2 attemptsFlow;
    public ac.n1_2 job;
    public String email;

    public ResultHandlingViewModel() {
        p0_2 stateFlowCreateStateFlow = j0_2.b(0);
        this.attempts = stateFlowCreateStateFlow;
        this.attemptsFlow = new d0_2(stateFlowCreateStateFlow);
    }

    /**
     * Turns a result into a field error for the UI. Null means there is nothing to show: success,
     * an "expired" effect already emitted, or a failure passed to showResult. With z set, a plain
     * 401 becomes CodeMismatchError instead of the server message.
     */
    public final FieldError toErrorState(Result result, boolean z) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof Success) {
            return null;
        }
        if (result instanceof ApiFailure) {
            ApiFailure apiFailure = (ApiFailure) result;
            String str = apiFailure.message;
            int i = apiFailure.code;
            // This 401 ends the step-up session. The "expired" effect replaces any field error,
            // and it is checked before the z case so it wins over a code mismatch.
            if (i == 401 && zb.k_2.A(str, "Confirm it", true)) {
                emitEffect(new DoneState("expired"));
                return null;
            }
            if (z && i == 401) {
                return CodeMismatchError.INSTANCE;
            }
            return new Message(str);
        }
        if (!(result instanceof ExceptionFailure)) {
            // Only Success, ApiFailure and ExceptionFailure are handled. Any other Result throws.
            throw new ac.q_2();
        }
        // Only IOException causes map to NetworkError. Every other exception goes to showResult
        // and yields no field error.
        if (((ExceptionFailure) result).cause instanceof IOException) {
            return NetworkError.INSTANCE;
        }
        showResult(result);
        return null;
    }
}
