package navigation;

import app.account2.OutboundLogJobsKt;

import com.peltato.console.presentation.connections.OutboundLogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The connected-account pages' confirm actions, selected by kind, each holding the page
 * (receiver) and what it acts on (extra): 16 clears the outbound messages with the status in
 * extra ("QUEUED" or "FAILED") from the outbound log.
 */
public final class RetryHandler implements Function0<Unit> {
    public final Object receiver;
    public final int kind;
    public final Object extra;

    public RetryHandler(Object receiver, int kind, Object extra) {
        this.receiver = receiver;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 16: {
                OutboundLogFragment fragment = (OutboundLogFragment) receiver;
                OutboundLogJobsKt.clearOutbound(fragment.getViewModel2(), (String) extra, fragment.getAccountViewModel());
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("RetryHandler kind " + kind);
        }
    }
}
