/*
 * Resumes MediaTokenRenewer.renewToken. invokeSuspend stores the result and sets the sign bit of
 * resultState. It then calls renewToken again with a null first argument and itself as the
 * continuation.
 */
package app.avatar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int resultState;
    public final MediaTokenRenewer owner;

    public ChainedContinuation(MediaTokenRenewer mediaTokenRenewer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = mediaTokenRenewer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState = this.resultState | Integer.MIN_VALUE;
        return this.owner.renewToken(null, this);
    }
}
