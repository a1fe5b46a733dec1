/*
 * Resume state for GoogleCredentialHelper.requestGoogleCredential, holding the helper, the last
 * result and a label.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestGoogleCredentialContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleCredentialHelper this$0;

    public RequestGoogleCredentialContinuation(final GoogleCredentialHelper googleCredentialHelper, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleCredentialHelper;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // On each resume, label's top bit is set and requestGoogleCredential is called again with
        // a null first argument and this object; whatever it returns is passed back.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestGoogleCredential(null, this);
    }
}
