/*
 * Applies device-detail screen state to the fragment's LoadingPageBinding, one collector per flow,
 * with mode choosing how each emitted value is read. Mode 0 takes a (ready, signingOut) pair and
 * drives the sign-out button; mode 1 passes UI events to ChatUtilsKt.handleEffect and leaves the
 * screen when it returns "gone"; any other mode takes a nullable DeviceSession and rebuilds the
 * whole detail view. Every branch reads fragment.binding afresh and requires it non-null, so
 * collection must only run while the fragment's view exists.
 */
package app.account;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import androidx.navigation.fragment.NavHostFragment;
import app.device.DeviceUtils;
import app.ui.binding.LoadingPageBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.DeviceSession;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.DeviceDetailFragment;

import java.time.Instant;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class DeviceDetailUiCollector implements FlowCollector {
    /**
     * Selects the branch in emit: 0 and 1 are special, and every other value means session
     * rendering.
     */
    public final int mode;
    public final DeviceDetailFragment fragment;

    public DeviceDetailUiCollector(DeviceDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Returns Unit in every branch and never suspends, so each emission is applied at once on the
     * collecting coroutine.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        DeviceDetailFragment fragment = this.fragment;

        switch (this.mode) {
            case 0: {
                Pair pair = (Pair) value;
                boolean ready = (Boolean) pair.getFirst();
                boolean signingOut = (Boolean) pair.getSecond();
                LoadingPageBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Enabled only when ready and not already signing out: (true, false) enables it
                // with device_sign_out, while (true, true) disables it and the label switches to
                // device_signing_out.
                binding.secondaryButton.setEnabled(ready && !signingOut);
                LoadingPageBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.secondaryButton.setText(signingOut ? R.string.device_signing_out : R.string.device_sign_out);
                return unit;
            }
            case 1:
                // handleEffect's result is compared with the string "gone"; any other result,
                // including null, leaves the screen in place.
                if (Intrinsics.areEqual(ChatUtilsKt.handleEffect(fragment, (UiEvent) value), "gone")) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                return unit;
            default: {
                DeviceSession deviceSession = (DeviceSession) value;
                LoadingPageBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                // Visibility values are Android's VISIBLE (0) and GONE (8): a null session shows
                // only the progress indicator, a non-null one only the scroll view.
                binding3.progressIndicator.setVisibility(deviceSession == null ? 0 : 8);
                LoadingPageBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.scrollView.setVisibility(deviceSession != null ? 0 : 8);
                if (deviceSession == null) {
                    return unit;
                }
                Context context = fragment.requireContext();
                // getLegacy is a nullable Boolean; only an explicit true marks the session as
                // legacy.
                boolean isLegacy = Intrinsics.areEqual(deviceSession.getLegacy(), Boolean.TRUE);
                User user = (User) ((kotlinx.coroutines.flow.StateFlow) fragment.getLoginViewModel().getUserStateFlow()).getValue();
                String sessionId = user != null ? user.getSessionId() : null;
                Boolean current = deviceSession.getCurrent();
                // The server's current flag wins when present; only when it is null is the session
                // id compared with the signed-in user's. E.g. current=null, id "a", user session
                // "a" gives true; current=false gives false even if the ids match; no user or no
                // session id gives false.
                boolean isCurrent = current != null ? current.booleanValue() : sessionId != null && Intrinsics.areEqual(deviceSession.getId(), sessionId);
                String notRecorded = fragment.getString(R.string.device_not_recorded);
                Intrinsics.checkNotNullExpressionValue(notRecorded, "getString(...)");
                LoadingPageBinding binding5 = fragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.iconView.setImageResource(DeviceUtils.getDeviceIconRes(deviceSession.getClient()));
                LoadingPageBinding binding6 = fragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.footerText.setText(DeviceUtils.getDeviceTitle(deviceSession, context));
                String appLabelText;
                if (isLegacy) {
                    appLabelText = fragment.getString(R.string.device_earlier_sub);
                } else {
                    String client = deviceSession.getClient();
                    // Trimmed and lower-cased with Locale.ROOT so " Web " matches "web" whatever
                    // the device locale is.
                    String clientKey = client != null ? StringsKt.trim(client).toString().toLowerCase(Locale.ROOT) : null;
                    // web sessions are described by the browser, all others by the OS
                    String platform = Intrinsics.areEqual(clientKey, "web") ? deviceSession.getBrowser() : deviceSession.getOs();
                    String appLabel = DeviceUtils.getAppLabel(context, deviceSession.getClient(), deviceSession.getAppVersion());
                    String platformLabel = platform != null ? StringsKt.trim(platform).toString() : null;
                    // A platform that is blank after trimming is dropped just like a missing one.
                    if (platformLabel != null && platformLabel.length() <= 0) {
                        platformLabel = null;
                    }
                    // Joins the non-null parts with a middle dot: app label "App 3.2" and OS
                    // "Android 14" give "App 3.2 · Android 14", and a null app label gives just
                    // the OS. With both null the result is empty and becomes null, which hides the
                    // subtitle below.
                    appLabelText = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{appLabel, platformLabel}), " \u00b7 ", "", "", -1, "...", null);
                    if (appLabelText.length() == 0) {
                        appLabelText = null;
                    }
                }
                LoadingPageBinding binding7 = fragment.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.messageText.setText(appLabelText);
                LoadingPageBinding binding8 = fragment.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.messageText.setVisibility(appLabelText != null ? 0 : 8);
                LoadingPageBinding binding9 = fragment.binding;
                Intrinsics.checkNotNull(binding9);
                // The "this device" pill is shown and styled only for the current session.
                binding9.titleText.setVisibility(isCurrent ? 0 : 8);
                if (isCurrent) {
                    LoadingPageBinding binding10 = fragment.binding;
                    Intrinsics.checkNotNull(binding10);
                    TextView titleText = binding10.titleText;
                    String thisDevice = fragment.getString(R.string.devices_this_device);
                    Intrinsics.checkNotNullExpressionValue(thisDevice, "getString(...)");
                    ChatUtilsKt.stylePill(titleText, thisDevice, R.color.brand, R.color.brand_soft);
                }
                LoadingPageBinding binding11 = fragment.binding;
                Intrinsics.checkNotNull(binding11);
                // addInfoRow appends rows, so the panel is cleared first; without this each new
                // session emission would stack another full set of rows.
                binding11.bodyPanel.removeAllViews();
                String signedInTime = DeviceUtils.formatLastSeenTime(context, deviceSession.getCreatedAt());
                // When formatLastSeenTime returns null for createdAt, the row shows the
                // device_not_recorded text instead.
                DeviceDetailFragment.addInfoRow(fragment, R.string.device_signed_in, signedInTime == null ? notRecorded : signedInTime, null, 12);
                Instant lastSeenInstant = DateFormats.parseInstant(deviceSession.getLastSeenAt());
                if (lastSeenInstant != null) {
                    String lastSeenTime = DeviceUtils.formatLastSeenTime(context, deviceSession.getLastSeenAt());
                    // Relative span is measured against now with minute resolution (60000 ms); a
                    // last-seen 90 minutes ago, for example, reads as "1 hour ago" in English.
                    String relativeTime = DateUtils.getRelativeTimeSpanString(lastSeenInstant.toEpochMilli(), Instant.now().toEpochMilli(), 60000L).toString();
                    if (lastSeenTime == null) {
                        lastSeenTime = "";
                    }
                    DeviceDetailFragment.addInfoRow(fragment, R.string.device_last_active, lastSeenTime, relativeTime, 8);
                } else if (!isLegacy) {
                    DeviceDetailFragment.addInfoRow(fragment, R.string.device_last_active, notRecorded, null, 12);
                }
                String location = deviceSession.getLocation();
                String locationText = location != null ? StringsKt.trim(location).toString() : null;
                if (locationText != null && locationText.length() <= 0) {
                    locationText = null;
                }
                // Legacy sessions with no location get a not-recorded row without the hint; every
                // other session gets a row with the hint, using the unknown text when the location
                // is blank or missing.
                if (locationText == null && isLegacy) {
                    DeviceDetailFragment.addInfoRow(fragment, R.string.location, notRecorded, null, 12);
                } else {
                    if (locationText == null) {
                        locationText = fragment.getString(R.string.unknown);
                        Intrinsics.checkNotNullExpressionValue(locationText, "getString(...)");
                    }
                    DeviceDetailFragment.addInfoRow(fragment, R.string.location, locationText, fragment.getString(R.string.device_location_hint), 8);
                }
                String ip = deviceSession.getIp();
                String ipText = ip != null ? StringsKt.trim(ip).toString() : null;
                if (ipText != null && ipText.length() <= 0) {
                    ipText = null;
                }
                // A blank or missing IP shows the not-recorded text.
                DeviceDetailFragment.addInfoRow(fragment, R.string.device_ip, ipText != null ? ipText : notRecorded, null, 4);
                String signinMethodLabel = DeviceUtils.getSigninMethodLabel(context, deviceSession.getMethod());
                String signedInWith;
                // Three outcomes: a recognised method shows its label, an unrecognised non-blank
                // method shows unknown, and a null or blank method shows not-recorded.
                if (signinMethodLabel == null) {
                    String method = deviceSession.getMethod();
                    if (method != null && !StringsKt.isBlank(method)) {
                        signedInWith = fragment.getString(R.string.unknown);
                        Intrinsics.checkNotNullExpressionValue(signedInWith, "getString(...)");
                    } else {
                        signedInWith = notRecorded;
                    }
                } else {
                    signedInWith = signinMethodLabel;
                }
                DeviceDetailFragment.addInfoRow(fragment, R.string.device_signed_in_with, signedInWith, null, 12);
                LoadingPageBinding binding12 = fragment.binding;
                Intrinsics.checkNotNull(binding12);
                // The current device shows only the primary button; any other device shows the
                // secondary sign-out button and its hint, worded differently for legacy sessions.
                binding12.primaryButton.setVisibility(isCurrent ? 0 : 8);
                LoadingPageBinding binding13 = fragment.binding;
                Intrinsics.checkNotNull(binding13);
                binding13.secondaryButton.setVisibility(!isCurrent ? 0 : 8);
                LoadingPageBinding binding14 = fragment.binding;
                Intrinsics.checkNotNull(binding14);
                binding14.hintText.setVisibility(!isCurrent ? 0 : 8);
                LoadingPageBinding binding15 = fragment.binding;
                Intrinsics.checkNotNull(binding15);
                binding15.hintText.setText(isLegacy ? R.string.device_sign_out_earlier_hint : R.string.device_sign_out_hint);
                return unit;
            }
        }
    }
}
