/*
 * Holds the state of a suspended LoginViewModel.signIn call. It keeps the resumed result, the
 * label and a saved text local so signIn can continue after suspension.
 */
package app.base;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnlockContinuation extends ContinuationImpl {
    public String text;
    public /* synthetic */ Object result;
    public final /* synthetic */ LoginViewModel owner;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int mask = Integer.MIN_VALUE;
        // The sign bit on label tells signIn that it is resuming with this existing frame.
        label |= mask;
        return LoginViewModel.signIn(owner, null, this);
    }

    public UnlockContinuation(LoginViewModel loginViewModel, ContinuationImpl completion) {
        super(completion);
        owner = loginViewModel;
    }
}
