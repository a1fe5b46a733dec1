/*
 * Continuation for CreateAccountFragment.collectPendingFlow: on resume it stores the result and
 * calls that function again with itself, so the function continues from its saved label.
 */
package app.account2;

import com.peltato.console.presentation.connections.CreateAccountFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CreateAccountContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CreateAccountFragment fragment;

    public CreateAccountContinuation(CreateAccountFragment createAccountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = createAccountFragment;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Setting the sign bit marks this continuation as resumed, so collectPendingFlow reuses it
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        CreateAccountFragment.collectPendingFlow(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
