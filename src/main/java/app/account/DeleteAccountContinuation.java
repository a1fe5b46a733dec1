/*
 * Holds the suspended state of DeleteAccountFragment.observeStep3, which is the fragment, the
 * resume label and the last result.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation extends ContinuationImpl {
    public int label;
    public final DeleteAccountFragment fragment;
    public Object result;

    public DeleteAccountContinuation(DeleteAccountFragment deleteAccountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored first, then observeStep3 is re-entered with this continuation,
        // which reads the result and the label to continue from where it stopped.
        this.result = obj;
        // The sign bit marks a resumed call for observeStep3.
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observeStep3(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
