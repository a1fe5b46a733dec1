/*
 * Resume point for SignInHistoryFragment.observeState2. On resume it keeps the result, marks
 * itself as resumed and calls observeState2 again with itself, so that function continues where it
 * stopped.
 */
package app.account;

import com.peltato.console.presentation.account.SignInHistoryFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SignInHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final SignInHistoryFragment fragment;

    public SignInHistoryContinuation(SignInHistoryFragment signInHistoryFragment, Continuation continuation) {
        super(continuation);
        this.fragment = signInHistoryFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which Kotlin coroutines use to mark a frame that is being
        // resumed.
        this.label |= Integer.MIN_VALUE;
        SignInHistoryFragment signInHistoryFragment = this.fragment;
        SignInHistoryFragment.observeState2(signInHistoryFragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
