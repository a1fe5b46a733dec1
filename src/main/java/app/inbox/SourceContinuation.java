package app.inbox;

import app.data.support.SupportFlowCollector;

/**
 * Continuation for SupportFlowCollector.g. It stores the resumed result and calls g again with a
 * null first argument and itself.
 */
public final class SourceContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final SupportFlowCollector source;

    public SourceContinuation(SupportFlowCollector collector, gb.c_2 continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.g(null, this);
    }
}
