package app.avatar;

import com.peltato.console.R;

import androidx.lifecycle.ViewModelKt;

import app.auth.UiMappingFunction;
import app.coroutines.ChatCoroutine;
import app.ui.base.ApiFailure;
import app.ui.base.BaseViewModel;
import app.ui.base.ExceptionFailure;
import app.ui.base.Result;
import app.ui.base.Success;

import java.io.IOException;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class SendViewModel extends BaseViewModel {
    public final Flow effectFlow;

    /* Keys with an action in flight; guards against double taps. */
    public final StateFlow<Set<String>> pendingKeysFlow;
    public final MutableStateFlow<Set<String>> pendingKeys = StateFlowKt.MutableStateFlow(SetsKt.<String>emptySet());

    public final Channel events2 = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);

    public SendViewModel() {
        this.effectFlow = FlowKt.receiveAsFlow(this.events2);
        this.pendingKeysFlow = FlowKt.asStateFlow(this.pendingKeys);
    }

    /**
     * Success shows nothing. Every failure ends in at most one effect.
     */
    public final void showResult(Result result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof Success) {
            return;
        }
        boolean z = false;
        if (result instanceof ApiFailure) {
            ApiFailure failure = (ApiFailure) result;
            // A message that comes back empty from this call falls back to the generic
            // unexpected-error text.
            String trimmed = StringsKt.trim(failure.message).toString();
            if (trimmed.length() > 0) {
                z = true;
            }
            if (!z) {
                trimmed = null;
            }
            if (trimmed != null) {
                emitEffect(new MessageState(trimmed));
                return;
            }
            showMessage(R.string.unexpected_error);
            return;
        }

        // Only Success, ApiFailure and ExceptionFailure are handled. Any other Result throws.
        if (!(result instanceof ExceptionFailure)) {
            throw new NoWhenBranchMatchedException();
        }
        Exception cause = ((ExceptionFailure) result).cause;
        // SSLPeerUnverifiedException is an IOException, so it must be tested first. As written, it
        // shows no message at all.
        if (!(cause instanceof SSLPeerUnverifiedException)) {
            if (cause instanceof IOException) {
                showMessage(R.string.network_error);
                return;
            }
            handleFailure(result, null, null, new UiMappingFunction(10));
        }
    }

    /**
     * Hands a failed result to BaseViewModel's handling ({@link #handleResult}): the name the
     * failure branch of showResult calls it by, with the same arguments.
     */
    public final Object handleFailure(Result result, kotlin.jvm.functions.Function0 onException, Function2 onApiError, Function1 onSuccess) {
        return handleResult(result, onException, onApiError, onSuccess);
    }

    public final void emitEffect(UiEvent event) {
        Intrinsics.checkNotNullParameter(event, "effect");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatCoroutine(this, event, null, 20));
    }

    public final void showMessage(int textResId, Object... formatArgs) {
        emitEffect(new ToastText(ArraysKt.toList(formatArgs), textResId));
    }

    /**
     * A failure is shown and completes at once. On success, the suspended marker from onSuccess is
     * passed up unchanged so the caller can resume later.
     */
    public final Object handleResult(Result result, Function2 onSuccess, Continuation continuation) {
        if (result instanceof Success) {
            Object invoke = onSuccess.invoke(((Success) result).value, continuation);
            return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
        }

        showResult(result);
        return Unit.INSTANCE;
    }

    /* Claims the key and runs the action once; a key already in flight is ignored. */
    public final void addPendingKey(String key, Function1 action) {
        Intrinsics.checkNotNullParameter(key, "key");
        MutableStateFlow flow = this.pendingKeys;
        // Fast path. The loop below re-reads the set on each attempt, so a concurrent change is
        // not overwritten.
        if (((Set) flow.getValue()).contains(key)) {
            return;
        }
        /* Compare-and-set retry until the key is added. */
        Object observed;
        while (!flow.compareAndSet(observed = flow.getValue(), SetsKt.plus((Set) observed, key))) {
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.p0_2(action, this, key, null));
    }

    /**
     * {@link #addPendingKey}, under the name the Java screens call it by (the email-change screen's
     * EmailChangeHandler, the step-up code's VerificationViewModel.sendCode, the You screen's cache
     * clear).
     */
    public final void k(String key, Function1 action) {
        addPendingKey(key, action);
    }

    /**
     * Runs action under key, as {@link #addPendingKey} does, under the name the broadcast
     * composer's send (WorkspaceDialogAction's last kind) calls. It takes the send's block type
     * only, so Kotlin's launchAction calls with a suspend lambda keep their own function.
     */
    public final void launchAction(String key, app.support.SubmitTicketContinuation action) {
        addPendingKey(key, action);
    }
}
