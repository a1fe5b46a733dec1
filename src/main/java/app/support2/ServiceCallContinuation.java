/*
 * Continuation frame for ServiceBridge.call, built from a plain kotlin.coroutines.Continuation
 * rather than a ContinuationImpl. invokeSuspend saves the resumed value, sets the sign bit of
 * label and calls call again with null and itself.
 */
package app.support2;

import app.ui.bridge.ServiceBridge;

public final class ServiceCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ServiceBridge owner;
    public Object input;
    public int label;

    public ServiceCallContinuation(ServiceBridge serviceBridge, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = serviceBridge;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
