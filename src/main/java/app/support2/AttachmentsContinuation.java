/*
 * Continuation frame for TicketSubmitter.uploadAttachments, with fields for a collection of
 * attachments, an iterator over it, the current DraftAttachment, a count and an index.
 * invokeSuspend stores the resumed value in input, sets the sign bit of flags rather than state,
 * and calls uploadAttachments again with a null first argument and itself.
 */
package app.support2;

import com.peltato.console.model.ui.DraftAttachment;
import java.util.Collection;
import java.util.Iterator;

public final class AttachmentsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int count;
    public int index;
    public DraftAttachment attachment;
    public Collection attachments;
    public final TicketSubmitter owner;
    public Iterator iterator;
    public Object input;
    public int flags;
    public int state;

    public AttachmentsContinuation(
            TicketSubmitter ticketSubmitter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = ticketSubmitter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.uploadAttachments(null, this);
    }
}
