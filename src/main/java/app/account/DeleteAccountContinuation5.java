/*
 * Holds the paused state of DeleteAccountFragment.deleteAccount between suspension points. result
 * keeps the value it is resumed with, and label records where to continue.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the delete-account suspend call.
public final class DeleteAccountContinuation5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteAccountFragment fragment;

    public DeleteAccountContinuation5(DeleteAccountFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the top bit of label before re-entering deleteAccount with this same object,
        // leaving the lower bits as they were.
        label |= 0x80000000;
        DeleteAccountFragment.deleteAccount(fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
