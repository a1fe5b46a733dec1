/*
 * Collects the devices screen's flows into its views, with kind picking the flow: 0 takes the
 * boolean that enables the sign-out-all button, 1 takes one-off UiEvents, and any other value
 * takes a DevicesState. The state branch switches between the skeleton, error and content layouts.
 * It drives the pull-to-refresh spinner together with the fragment's isReady flag, and it rebuilds
 * the current and other session lists on each non-null device list.
 */
package app.account;

import com.peltato.console.R;
import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.presentation.account.DevicesFragment;

import androidx.viewbinding.ViewBinding;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DeviceList;
import app.ui.binding.DevicesBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Iterator;
import java.util.List;

public final class DevicesStateCollector implements FlowCollector {
    public final int kind;
    public final DevicesFragment fragment;

    public DevicesStateCollector(DevicesFragment devicesFragment, int kind) {
        this.kind = kind;
        this.fragment = devicesFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                DevicesFragment devicesFragment = this.fragment;
                DevicesFragment.getBinding(devicesFragment).btnSignOutAll.setEnabled(booleanValue);
                // A disabled button is drawn at half opacity, an enabled one fully opaque.
                DevicesFragment.getBinding(devicesFragment).btnSignOutAll.setAlpha(booleanValue ? 1.0f : 0.5f);
                return Unit.INSTANCE;
            case 1:
                // Effects are handed to the shared handler; this branch draws nothing itself.
                ChatUtilsKt.handleEffect(this.fragment, (UiEvent) obj);
                return Unit.INSTANCE;
            default:
                DevicesState devicesState = (DevicesState) obj;
                DeviceList deviceList = devicesState.devices;
                boolean loading = devicesState.loading;
                boolean failed = devicesState.failed;
                DevicesFragment devicesFragment2 = this.fragment;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. With no device list yet, the
                // skeleton shows unless the load failed, in which case the failed layout below
                // shows instead; once a list exists, only the content shows.
                DevicesFragment.getBinding(devicesFragment2).skeleton.root.setVisibility((deviceList == null && !failed) ? 0 : 8);
                ViewBinding viewBinding = devicesFragment2.binding;
                // Throws if the binding has been cleared, such as after the fragment's view is
                // destroyed.
                Intrinsics.checkNotNull(viewBinding);
                ((DevicesBinding) viewBinding).layoutFailed.setVisibility((deviceList == null && failed) ? 0 : 8);
                ViewBinding viewBinding2 = devicesFragment2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((DevicesBinding) viewBinding2).layoutContent.setVisibility(deviceList != null ? 0 : 8);
                // Any non-loading state clears isReady, so the spinner below appears only for a
                // load that starts after isReady is set true again.
                if (!loading) {
                    devicesFragment2.isReady = false;
                }
                ViewBinding viewBinding3 = devicesFragment2.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((DevicesBinding) viewBinding3).swipeRefresh.setRefreshing(loading && devicesFragment2.isReady);
                // A null list leaves the earlier rows in place; they are only hidden along with
                // layoutContent.
                if (deviceList != null) {
                    ViewBinding viewBinding4 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding4);
                    ((DevicesBinding) viewBinding4).listCurrent.removeAllViews();
                    Iterable<DeviceSession> list = deviceList.current;
                    List<DeviceSession> list2 = deviceList.others;
                    for (DeviceSession deviceSession : list) {
                        ViewBinding viewBinding5 = devicesFragment2.binding;
                        Intrinsics.checkNotNull(viewBinding5);
                        // Current sessions pass true to addDeviceRow; the others list below passes
                        // false.
                        devicesFragment2.addDeviceRow(((DevicesBinding) viewBinding5).listCurrent, deviceSession, true);
                    }
                    ViewBinding viewBinding6 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding6);
                    ((DevicesBinding) viewBinding6).listOthers.removeAllViews();
                    Iterator<DeviceSession> it = list2.iterator();
                    while (it.hasNext()) {
                        ViewBinding viewBinding7 = devicesFragment2.binding;
                        Intrinsics.checkNotNull(viewBinding7);
                        devicesFragment2.addDeviceRow(((DevicesBinding) viewBinding7).listOthers, it.next(), false);
                    }
                    boolean isEmpty = list2.isEmpty();
                    ViewBinding viewBinding8 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding8);
                    ((DevicesBinding) viewBinding8).tvOthersHeader.setText(devicesFragment2.getString(R.string.devices_others_header, Integer.valueOf(list2.size())));
                    ViewBinding viewBinding9 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding9);
                    ((DevicesBinding) viewBinding9).tvOthersHeader.setVisibility(!isEmpty ? 0 : 8);
                    ViewBinding viewBinding10 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding10);
                    ((DevicesBinding) viewBinding10).cardOthers.setVisibility(!isEmpty ? 0 : 8);
                    ViewBinding viewBinding11 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding11);
                    ((DevicesBinding) viewBinding11).cardNoOthers.setVisibility(isEmpty ? 0 : 8);
                    ViewBinding viewBinding12 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding12);
                    ((DevicesBinding) viewBinding12).btnSignOutAll.setVisibility(!isEmpty ? 0 : 8);
                    ViewBinding viewBinding13 = devicesFragment2.binding;
                    Intrinsics.checkNotNull(viewBinding13);
                    ((DevicesBinding) viewBinding13).tvHint.setVisibility(isEmpty ? 8 : 0);
                }
                return Unit.INSTANCE;
        }
    }
}
