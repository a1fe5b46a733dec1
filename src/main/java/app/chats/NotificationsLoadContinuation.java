/*
 * Continuation for NotificationsFragment.collectState: on resumption it records the result, marks
 * the label and calls that function again with itself, then reports suspension to its caller.
 */
package app.chats;

import com.peltato.console.presentation.more.NotificationsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationsLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NotificationsFragment fragment;

    public NotificationsLoadContinuation(NotificationsFragment notificationsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = notificationsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        NotificationsFragment.collectState(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
