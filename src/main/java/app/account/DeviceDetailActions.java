/*
 * Click actions for the device detail screen, with which choosing between signing out the shown
 * session and a general sign-out confirmation. Both branches only build text from string resources
 * and open a confirmation sheet through ConfirmSheets; neither branch changes state by itself.
 */
package app.account;

import android.content.Context;
import android.view.View;

import a3.StringUtils;
import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.device.DeviceUtils;
import androidx.fragment.app.Fragment;
import kotlin.Unit;

public final class DeviceDetailActions implements Function1 {
    /**
     * 0 selects the session sign-out branch; any other value selects the general sign-out branch.
     */
    public final int which;
    public final DeviceDetailFragment fragment;

    public DeviceDetailActions(DeviceDetailFragment deviceDetailFragment, int which) {
        this.which = which;
        this.fragment = deviceDetailFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Both branches are click handlers, so arg is the clicked View in every case.
        View it = (View) arg;
        switch (this.which) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                DeviceDetailFragment deviceDetailFragment = this.fragment;
                DeviceSession deviceSession = (DeviceSession) deviceDetailFragment.createViewModel().session.getValue();
                // If the view model has no session yet, the tap does nothing.
                if (deviceSession != null) {
                    Context context = deviceDetailFragment.requireContext();
                    String deviceTitle = DeviceUtils.getDeviceTitle(deviceSession, context);
                    // Only a legacy flag that is exactly TRUE gives the fixed hint. Otherwise, a
                    // null flag included, the message is the sign-out text, a space, then the
                    // session's activity text.
                    String message = Intrinsics.areEqual(deviceSession.getLegacy(), Boolean.TRUE) ? deviceDetailFragment.getString(R.string.device_sign_out_earlier_hint) : StringUtils.concat(deviceDetailFragment.getString(R.string.device_sign_out_message), " ", DeviceUtils.getSessionActivityText(deviceSession, context));
                    Intrinsics.checkNotNull(message);
                    // The title is formatted with the device title, the same value that is also
                    // handed to the sheet's callback object.
                    String title = deviceDetailFragment.getString(R.string.device_sign_out_title, deviceTitle);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String confirmLabel = deviceDetailFragment.getString(R.string.sign_out);
                    Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                    ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, true, deviceDetailFragment.getString(R.string.device_keep), null, null, null, null, new d3.k_2(deviceDetailFragment, 8, deviceTitle), 960);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                // Only Fragment methods are used in this branch, so the fragment is held through
                // its base type.
                Fragment hostFragment = this.fragment;
                Context context = hostFragment.requireContext();
                String title = hostFragment.getString(R.string.sign_out_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = hostFragment.getString(R.string.sign_out_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String confirmLabel = hostFragment.getString(R.string.log_out);
                Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, false, hostFragment.getString(R.string.not_now), null, null, null, null, new androidx.lifecycle.x0_2(16, hostFragment), 960);
                return Unit.INSTANCE;
            }
        }
    }
}
