/*
 * Continuation for the suspend function DeleteAccountFragment.observePasswordError2. When resumed,
 * it keeps the incoming result and calls that function again with itself, so it continues from
 * where it stopped.
 */
package app.account;

import com.peltato.console.presentation.account.DeleteAccountFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation3 extends ContinuationImpl {
    public final DeleteAccountFragment fragment;
    public Object result;
    public int label;

    public DeleteAccountContinuation3(DeleteAccountFragment deleteAccountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the function it is being resumed, so it reuses this
        // continuation rather than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        DeleteAccountFragment.observePasswordError2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
