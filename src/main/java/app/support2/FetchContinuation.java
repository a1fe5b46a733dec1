/*
 * Holds the suspended state of TicketSubmitter.prepareDraft; invokeSuspend stores the resumed
 * value, sets the sign bit of label and re-enters prepareDraft with this object as its only
 * argument.
 */
package app.support2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TicketSubmitter submitter;

    public FetchContinuation(TicketSubmitter submitter, ContinuationImpl completion) {
        super(completion);
        this.submitter = submitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.submitter.prepareDraft(this);
    }
}
