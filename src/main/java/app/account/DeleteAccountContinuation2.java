/*
 * Holds the suspended state of DeleteAccountFragment.observeVerifyFields2. On resume,
 * invokeSuspend records the result and sets the top bit of label, which marks the call as a
 * resumption rather than a fresh start, then re-enters that function with this continuation.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation2 extends ContinuationImpl {
    public final DeleteAccountFragment fragment;
    public Object result;
    public int label;

    public DeleteAccountContinuation2(DeleteAccountFragment deleteAccountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = deleteAccountFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observeVerifyFields2(this.fragment, this);
        // Returns the suspended marker whatever the re-entered call returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
