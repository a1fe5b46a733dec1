/*
 * Continuation object for the suspending DeleteAccountFragment.observeEmailCodeError2. On resume
 * it stores the value, flags the label and calls that function again with itself, so the function
 * picks up where it stopped.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountFragment fragment;

    public DeleteAccountContinuation4(DeleteAccountFragment deleteAccountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the called function sees a resumed continuation.
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observeEmailCodeError2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
