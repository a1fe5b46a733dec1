/*
 * Resumes MediaUrlResolver.fetchWithTokenRetry. invokeSuspend stores the result and sets the sign
 * bit of resultState. It then calls fetchWithTokenRetry again with null, false and itself as the
 * continuation.
 */
package app.avatar;

import app.chat2.InviteHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiveContinuation extends ContinuationImpl {
    public boolean started;

    /* locals kept across suspension */
    public String name;
    public String phone;
    public InviteHelper firstFlow;
    public InviteHelper secondFlow;

    public Object result;
    public int resultState;
    public final MediaUrlResolver owner;

    public ReceiveContinuation(MediaUrlResolver resolver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState = this.resultState | Integer.MIN_VALUE;
        return this.owner.fetchWithTokenRetry(null, false, this);
    }
}
