package app.account;

import app.avatar.DoneState;
import app.util.holder.MultiTypeHolder;
import com.peltato.console.R;

public final class DeviceSessionViewModel extends SignOutDeviceViewModel {
    public boolean handled;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableState;
    public final kotlinx.coroutines.flow.StateFlow state;

    /** The session shown; null until given or loaded ({@link #state} under the name the device page reads it by). */
    public final kotlinx.coroutines.flow.StateFlow<com.peltato.console.model.response.DeviceSession> session;

    /** The holder whose first value is the AuthRepository the session calls go through. */
    public final MultiTypeHolder holder;

    public DeviceSessionViewModel(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
        this.holder = multiTypeHolder;
        // mutableState starts at null, and state is built around that same object.
        kotlinx.coroutines.flow.MutableStateFlow initialState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.mutableState = initialState;
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(initialState);
        this.session = this.state;
    }

    /**
     * No request is made here. The message is shown first, then the "gone" effect is emitted.
     */
    public final void signOut() {
        showMessage(R.string.device_already_signed_out);
        emitEffect(new DoneState("gone"));
    }
}
