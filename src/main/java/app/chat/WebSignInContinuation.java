/*
 * Resumption continuation for the fragment's suspending collectStateUpdates. When resumed, it
 * stores the result, sets label's top bit so the call can tell a resumption from a fresh start,
 * and calls collectStateUpdates again with itself.
 */
package app.chat;

import com.peltato.console.presentation.scan.WebSignInFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WebSignInContinuation extends ContinuationImpl {
    public final WebSignInFragment fragment;
    public int label;
    public Object result;

    public WebSignInContinuation(WebSignInFragment webSignInFragment, Continuation continuation) {
        super(continuation);
        this.fragment = webSignInFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        WebSignInFragment.collectStateUpdates(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
