/*
 * Keeps the suspended state of TicketSubmitter.withMutex, with slots for a Mutex, a
 * SubmitTicketCoroutine source, a state counter and the resumed result. invokeSuspend records the
 * result, sets the sign bit of label and calls withMutex again with a null coroutine and this
 * object.
 */
package app.support2;

import app.support.SubmitTicketCoroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class ProcessContinuation extends ContinuationImpl {
    public int label;
    public Mutex lock;
    public SubmitTicketCoroutine source;
    public int state;
    public final TicketSubmitter repository;
    public Object result;

    public ProcessContinuation(TicketSubmitter repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.withMutex((SubmitTicketCoroutine) null, this);
    }
}
