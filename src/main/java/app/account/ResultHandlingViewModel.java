/*
 * Adds to SendViewModel a counter of attempts, exposed read-only, and a mapping from a request
 * Result to the error to show under a field, where null means no field error.
 */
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
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public abstract class ResultHandlingViewModel extends SendViewModel {
    public final MutableStateFlow attempts;
    public final StateFlow attemptsFlow;
    public kotlinx.coroutines.Job job;
    public String email;

    public ResultHandlingViewModel() {
        MutableStateFlow stateFlowCreateStateFlow = StateFlowKt.MutableStateFlow(0);
        this.attempts = stateFlowCreateStateFlow;
        this.attemptsFlow = FlowKt.asStateFlow(stateFlowCreateStateFlow);
    }

    public final FieldError toErrorState(Result result, boolean z) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof Success) {
            return null;
        }
        if (result instanceof ApiFailure) {
            ApiFailure apiFailure = (ApiFailure) result;
            String str = apiFailure.message;
            int i = apiFailure.code;
            // A 401 whose message contains Confirm it, in any letter case, is treated as an
            // expired step-up: an expired effect is emitted and no field error is returned.
            if (i == 401 && kotlin.text.StringsKt.contains(str, "Confirm it", true)) {
                emitEffect(new DoneState("expired"));
                return null;
            }
            // With the flag set, any other 401 becomes a code mismatch; without it, the server's
            // message is shown as is.
            if (z && i == 401) {
                return CodeMismatchError.INSTANCE;
            }
            return new Message(str);
        }
        if (!(result instanceof ExceptionFailure)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Only an IOException cause is a network error. Any other exception is passed to
        // showResult and yields no field error.
        if (((ExceptionFailure) result).cause instanceof IOException) {
            return NetworkError.INSTANCE;
        }
        showResult(result);
        return null;
    }
}
