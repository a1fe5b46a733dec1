/*
 * Carries the suspended state of NotificationSoundFragment.collectState. invokeSuspend records the
 * value it is resumed with in result, flags label, and calls collectState again with this same
 * object so the collector can continue from where it stopped.
 */
package app.chats;

import com.peltato.console.presentation.more.NotificationSoundFragment;

// Continuation state for NotificationSoundFragment's suspending collector
public final class NotificationSoundContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationSoundFragment fragment;

    public NotificationSoundContinuation(NotificationSoundFragment notificationSoundFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = notificationSoundFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        NotificationSoundFragment.collectState(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
