/*
 * Continuation frame for TicketSubmitter.hasStoredDraft: invokeSuspend saves the resumed value in
 * input, sets the sign bit of state and calls hasStoredDraft again with only this frame.
 */
package app.support2;

public final class FetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TicketSubmitter submitter;
    public Object input;
    public int state;

    public FetchContinuation2(TicketSubmitter ticketSubmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.submitter = ticketSubmitter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.submitter.hasStoredDraft(this);
    }
}
