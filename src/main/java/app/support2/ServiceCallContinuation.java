package app.support2;

import app.ui.bridge.ServiceBridge;

public final class ServiceCallContinuation extends ib.c_2 {
    public final ServiceBridge owner;
    public Object input;
    public int label;

    public ServiceCallContinuation(ServiceBridge serviceBridge, gb.c_2 continuation) {
        super(continuation);
        this.owner = serviceBridge;
    }

    @Override // ib.c_2
    public final Object q(Object obj) {
        this.input = obj;
        // Sets the top bit of label and keeps its low bits, so label reads negative afterwards.
        this.label |= Integer.MIN_VALUE;
        // Re-enters call with null as the first argument and this object as the second.
        return this.owner.call(null, this);
    }
}
