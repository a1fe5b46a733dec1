package dc;

import app.account2.BaseActionFragment;
import app.account2.BaseConnectionFragment;
import app.account2.DoneState;
import app.account2.FailedState;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;

import com.peltato.console.model.response.WaAccount;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import com.peltato.console.presentation.connections.PairFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collectors of the connected-account pages' flows; the kind picks the page and what it does
 * with each value:
 * 13: BaseConnectionFragment.observeEffects: a finished action goes to onEvent with its key, a
 *     failure to showResult with its key and reason;
 * 14: BaseActionFragment.observeRender: any change redraws the page (bindAccount with the
 *     account on screen) while its view exists;
 * 16: OutboundLogFragment.observeLogEffects: each effect is shown, and a finished action (a clear
 *     or a resend) loads the log again;
 * 17: PairFragment's state observer: any change redraws the pairing page (updateState).
 */
public final class u_2 implements FlowCollector<Object> {
    public final int kind;
    public final Object target;

    public u_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        switch (this.kind) {
            case 13: {
                BaseConnectionFragment fragment = (BaseConnectionFragment) this.target;
                if (value instanceof DoneState) {
                    fragment.onEvent(((DoneState) value).key);
                } else if (value instanceof FailedState) {
                    FailedState failed = (FailedState) value;
                    fragment.showResult(failed.key, failed.reason);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                BaseActionFragment fragment = (BaseActionFragment) this.target;
                if (fragment.binding != null) {
                    fragment.bindAccount((WaAccount) fragment.createViewModel().getAccountFlow().getValue());
                }
                return Unit.INSTANCE;
            }
            case 16: {
                OutboundLogFragment fragment = (OutboundLogFragment) this.target;
                if (ChatUtilsKt.handleEffect(fragment, (UiEvent) value) != null) {
                    fragment.getViewModel2().refresh(true);
                }
                return Unit.INSTANCE;
            }
            case 17:
                ((PairFragment) this.target).updateState();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("u_2: no case " + this.kind);
        }
    }
}
