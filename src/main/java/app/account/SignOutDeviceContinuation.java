package app.account;

/**
 * Holds signOutDevice's state between suspensions. Resuming re-enters signOutDevice with a null
 * first argument and this object.
 */
public final class SignOutDeviceContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final SignOutDeviceViewModel viewModel;

    public SignOutDeviceContinuation(SignOutDeviceViewModel viewModel, ib.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Marks the call as resumed for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.signOutDevice(null, this);
    }
}
