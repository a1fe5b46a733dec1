/*
 * Holds the resume state of DeleteAccountFragment.observeBlockers2: the fragment, the last result
 * and a label, and on resumption it calls that function again with itself.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation6 extends ContinuationImpl {
    public int label;
    public Object result;
    public final DeleteAccountFragment fragment;

    public DeleteAccountContinuation6(DeleteAccountFragment deleteAccountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so observeBlockers2 can tell
        // it apart from a first call.
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observeBlockers2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
