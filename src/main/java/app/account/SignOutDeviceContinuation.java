/*
 * Holds the resume state for SignOutDeviceViewModel.signOutDevice: result and label belong to its
 * state machine, and invokeSuspend stores the resumed value, flags label and re-enters
 * signOutDevice with this same frame so it continues from the saved label.
 */
package app.account;

public final class SignOutDeviceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SignOutDeviceViewModel viewModel;

    public SignOutDeviceContinuation(SignOutDeviceViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.signOutDevice(null, this);
    }
}
