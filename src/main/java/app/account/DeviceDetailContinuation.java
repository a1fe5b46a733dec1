/*
 * Holds the suspended state of DeviceDetailFragment.observeSession2, which is the fragment, the
 * resume label and the last result.
 */
package app.account;

import com.peltato.console.presentation.account.DeviceDetailFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceDetailContinuation extends ContinuationImpl {
    public int label;
    public final DeviceDetailFragment fragment;
    public Object result;

    public DeviceDetailContinuation(DeviceDetailFragment deviceDetailFragment, Continuation continuation) {
        super(continuation);
        this.fragment = deviceDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored first, then observeSession2 is re-entered with this continuation,
        // which reads the result and the label to continue from where it stopped.
        this.result = obj;
        // The sign bit marks a resumed call for observeSession2.
        this.label |= Integer.MIN_VALUE;
        DeviceDetailFragment.observeSession2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
