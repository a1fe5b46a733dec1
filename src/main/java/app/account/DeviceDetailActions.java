package app.account;

import android.content.Context;
import android.view.View;

import a3.StringUtils;
import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import app.ui.bridge.StateFlowImpl;
import qb.Function1;
import rb.Intrinsics;
import app.device.DeviceUtils;
import v2.Fragment;
import cb.Unit;

/**
 * `which` 0 signs out the session on display. Any other value asks to log out.
 */
public final class DeviceDetailActions implements Function1 {
    public final int which;
    public final DeviceDetailFragment fragment;

    public DeviceDetailActions(DeviceDetailFragment deviceDetailFragment, int which) {
        this.which = which;
        this.fragment = deviceDetailFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        View it = (View) arg;
        switch (this.which) {
            case 0: {
                Intrinsics.e(it, "it");
                DeviceDetailFragment deviceDetailFragment = this.fragment;
                DeviceSession deviceSession = (DeviceSession) ((StateFlowImpl) deviceDetailFragment.createViewModel().session.N).getValue();
                // No session loaded yet, so the tap does nothing.
                if (deviceSession != null) {
                    Context context = deviceDetailFragment.Y();
                    String deviceTitle = DeviceUtils.getDeviceTitle(deviceSession, context);
                    // getLegacy counts as legacy only when it is exactly TRUE, so null is treated
                    // as not legacy. Legacy sessions get a fixed hint. Others get the sign-out
                    // message, a space, then the session's activity text.
                    String message = Intrinsics.areEqual(deviceSession.getLegacy(), Boolean.TRUE) ? deviceDetailFragment.u(R.string.device_sign_out_earlier_hint) : StringUtils.concat(deviceDetailFragment.u(R.string.device_sign_out_message), " ", DeviceUtils.getSessionActivityText(deviceSession, context));
                    Intrinsics.checkNotNull(message);
                    // The title is formatted with the device title, and the same title is passed
                    // on to the confirm callback.
                    String title = deviceDetailFragment.getString(R.string.device_sign_out_title, deviceTitle);
                    Intrinsics.d(title, "getString(...)");
                    String confirmLabel = deviceDetailFragment.u(R.string.sign_out);
                    Intrinsics.d(confirmLabel, "getString(...)");
                    ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, true, deviceDetailFragment.u(R.string.device_keep), null, null, null, null, new d3.k_2(deviceDetailFragment, 8, deviceTitle), 960);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.e(it, "it");
                Fragment hostFragment = this.fragment;
                Context context = hostFragment.Y();
                String title = hostFragment.u(R.string.sign_out_title);
                Intrinsics.d(title, "getString(...)");
                String message = hostFragment.u(R.string.sign_out_message);
                Intrinsics.d(message, "getString(...)");
                String confirmLabel = hostFragment.u(R.string.log_out);
                Intrinsics.d(confirmLabel, "getString(...)");
                // Unlike the session sign-out sheet, this one passes false for the fifth flag.
                ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, false, hostFragment.u(R.string.not_now), null, null, null, null, new androidx.lifecycle.x0_2(16, hostFragment), 960);
                return Unit.INSTANCE;
            }
        }
    }
}
