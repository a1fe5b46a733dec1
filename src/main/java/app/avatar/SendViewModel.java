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

public class SendViewModel extends BaseViewModel {
    public final dc.b_2 effectFlow;

    /* Keys with an action in flight; guards against double taps. */
    public final dc.d0_2 pendingKeysFlow;
    public final dc.p0_2 pendingKeys = dc.j0_2.b(db.v_2.N);

    public final cc.e_2 events2 = c5.a_2.a(-2, 6, null);

    public SendViewModel() {
        this.effectFlow = new dc.b_2(this.events2);
        this.pendingKeysFlow = new dc.d0_2(this.pendingKeys);
    }

    /**
     * Success shows nothing. Every failure ends in at most one effect.
     */
    public final void showResult(Result result) {
        rb.k_2.e(result, "result");
        if (result instanceof Success) {
            return;
        }
        boolean z = false;
        if (result instanceof ApiFailure) {
            ApiFailure failure = (ApiFailure) result;
            // A message that comes back empty from this call falls back to the generic
            // unexpected-error text.
            String trimmed = zb.k_2.c0(failure.message).toString();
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
            throw new ac.q_2();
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

    public final void emitEffect(UiEvent event) {
        rb.k_2.e(event, "effect");
        ac.z_2.p(ViewModelKt.getViewModelScope(this), null, new ChatCoroutine(this, event, null, 20), 3);
    }

    public final void showMessage(int textResId, Object... formatArgs) {
        emitEffect(new ToastText(db.i.b0(formatArgs), textResId));
    }

    /**
     * A failure is shown and completes at once. On success, the suspended marker from onSuccess is
     * passed up unchanged so the caller can resume later.
     */
    public final Object handleResult(Result result, qb.p_2 onSuccess, gb.c_2 continuation) {
        if (result instanceof Success) {
            Object invoke = onSuccess.h(((Success) result).value, continuation);
            return invoke == hb.a_2.COROUTINE_SUSPENDED ? invoke : cb.l_2.a;
        }

        showResult(result);
        return cb.l_2.a;
    }

    /* Claims the key and runs the action once; a key already in flight is ignored. */
    public final void addPendingKey(String key, qb.l_2 action) {
        rb.k_2.e(key, "key");
        dc.p0_2 flow = this.pendingKeys;
        // Fast path. The loop below re-reads the set on each attempt, so a concurrent change is
        // not overwritten.
        if (((Set) flow.getValue()).contains(key)) {
            return;
        }
        /* Compare-and-set retry until the key is added. */
        Object observed;
        while (!flow.h(observed = flow.getValue(), db.c0_2.V((Set) observed, key))) {
        }
        ac.z_2.p(ViewModelKt.getViewModelScope(this), null, new androidx.lifecycle.p0_2(action, this, key, null), 3);
    }
}
