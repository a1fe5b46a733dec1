/*
 * Continuation that lets BridgeCall.call pick up again after suspending, holding the resumed value
 * and the label.
 */
package app.auth;

import app.ui.bridge.BridgeCall;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BridgeCallResumeContinuation extends ContinuationImpl {
    public final BridgeCall bridgeCall;
    public int label;
    public Object result;

    public BridgeCallResumeContinuation(BridgeCall bridgeCall, Continuation continuation) {
        super(continuation);
        this.bridgeCall = bridgeCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry; e.g. a label of 2 reaches call as -2147483646,
        // with the new value already in result.
        return this.bridgeCall.call(null, this);
    }
}
