/*
 * Continuation frame for TicketSubmitter.submitTicket, holding the draft, a mutex, an attachment
 * iterator with index and count, an attempt counter and a Result. Unlike its sibling frames, it
 * puts the resumed value in the field named result. submitTicket is re-entered with this frame as
 * its sole argument.
 */
package app.support2;

import app.ui.base.Result;
import com.peltato.console.model.ui.TicketDraft;
import java.util.Iterator;

public final class DraftUploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator attachments;
    public kotlinx.coroutines.sync.Mutex session;
    public Object pending;
    public Result client;
    public TicketDraft draft;
    public final TicketSubmitter submitter;
    public int attachmentIndex;
    public int attachmentCount;
    public int attempt;
    public Object result;
    public int state;

    public DraftUploadContinuation(TicketSubmitter ticketSubmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.submitter = ticketSubmitter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.submitter.submitTicket(this);
    }
}
