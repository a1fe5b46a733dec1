package app.account;

import app.avatar.DoneState;
import app.util.holder.MultiTypeHolder;
import com.peltato.console.R;

public final class DeviceSessionViewModel extends SignOutDeviceViewModel {
    public boolean handled;
    public final dc.p0_2 mutableState;
    public final dc.d0_2 state;

    public DeviceSessionViewModel(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
        // mutableState starts at null, and state is built around that same object.
        dc.p0_2 initialState = dc.j0_2.b(null);
        this.mutableState = initialState;
        this.state = new dc.d0_2(initialState);
    }

    /**
     * No request is made here. The message is shown first, then the "gone" effect is emitted.
     */
    public final void signOut() {
        showMessage(R.string.device_already_signed_out);
        emitEffect(new DoneState("gone"));
    }
}
