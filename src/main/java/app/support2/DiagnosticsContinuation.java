/*
 * Holds the suspended state of TicketSubmitter.withAccountIds: a TicketDiagnostics slot, the
 * resumed result and a label. On resume it stores the result, sets the sign bit of label and calls
 * withAccountIds again with two nulls and itself.
 */
package app.support2;

import com.peltato.console.model.request.TicketDiagnostics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DiagnosticsContinuation extends ContinuationImpl {
    public TicketDiagnostics diagnostics;
    public final TicketSubmitter repository;
    public Object result;
    public int label;

    public DiagnosticsContinuation(TicketSubmitter submitter, ContinuationImpl completion) {
        super(completion);
        this.repository = submitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.withAccountIds((TicketDiagnostics) null, (String) null, this);
    }
}
