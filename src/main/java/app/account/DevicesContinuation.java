/*
 * Holds the paused state of DevicesFragment.loadDevices between suspension points. result keeps
 * the resumed value and label the resume point.
 */
package app.account;

import com.peltato.console.presentation.account.DevicesFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the devices suspend call.
public final class DevicesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DevicesFragment fragment;

    public DevicesContinuation(DevicesFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the top bit of label before re-entering loadDevices with this same object, leaving
        // the lower bits unchanged.
        label |= 0x80000000;
        DevicesFragment.loadDevices(fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
