/*
 * Continuation object for DeleteAccountFragment.observeBlockedMessage2: when resumed, it stores
 * the incoming result and re-enters that function with itself as the continuation.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

public final class DeleteAccountSuspendImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountFragment fragment;

    public DeleteAccountSuspendImpl(DeleteAccountFragment deleteAccountFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit before re-entering; the low bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observeBlockedMessage2(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
