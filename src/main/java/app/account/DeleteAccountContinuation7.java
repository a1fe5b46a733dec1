/*
 * Continuation that records the resumed value, marks label and calls
 * DeleteAccountFragment.observeWorkspaceSeats2 again with itself, then reports suspension whatever
 * that call returns.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

public final class DeleteAccountContinuation7 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountFragment fragment;

    public DeleteAccountContinuation7(DeleteAccountFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set. The low bits, for example the 2 in 0x80000002, stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observeWorkspaceSeats2(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
