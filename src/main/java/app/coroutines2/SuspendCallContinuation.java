/*
 * Holds the suspended state of IntegrityTokenProvider.fetchIntegrityToken. Each resume stores the
 * delivered result, sets the resumed bit in label and calls fetchIntegrityToken again with this
 * continuation, returning what it returns.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    /**
     * Provider whose fetchIntegrityToken is re-entered on every resume.
     */
    public final IntegrityTokenProvider provider;
    public int label;
    /**
     * Value or failure delivered on resume, for fetchIntegrityToken to read.
     */
    public Object result;

    public SuspendCallContinuation(IntegrityTokenProvider integrityTokenProvider, Continuation continuation) {
        super(continuation);
        this.provider = integrityTokenProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // null is passed as the first argument; the stored state in this continuation is what
        // fetchIntegrityToken uses to carry on.
        return this.provider.fetchIntegrityToken(null, this);
    }
}
