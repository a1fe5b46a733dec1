package androidx.lifecycle;

import app.account2.BaseActionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A merged no-argument app lambda, picked by its case id. Only the case the tree calls is here:
 * 20, the retry action of an endpoint page whose sinks failed to load (AppHelpers.showLoadError),
 * which loads the account's webhook and command sinks again.
 */
public final class CallableDispatcher implements Function0<Unit> {
    private final int caseId;
    private final Object target;

    public CallableDispatcher(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        switch (caseId) {
            case 20:
                ((BaseActionFragment) target).createViewModel().retryDetails();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("CallableDispatcher has no case " + caseId);
        }
    }
}
