package app.inbox;

import app.data.support.SupportFlowCollector;

/**
 * Continuation for SupportFlowCollector.g. It keeps the resumed value and calls g again with
 * itself.
 */
public final class SourceCollectContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final SupportFlowCollector source;

    public SourceCollectContinuation(SupportFlowCollector collector, gb.c_2 continuation) {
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
