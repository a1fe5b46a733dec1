/*
 * Updates the You screen from seven YouFragment flows, with one collector instance per flow. The
 * constructor turns the fragment's flow index into a case of emit through CASE_OF_FRAGMENT_INDEX.
 * emit casts the value to that flow's type and writes the matching YouBinding views: cache size,
 * effect handling, notification subtitle, profile and security summary, app version, sign-in alert
 * card and theme label. Every case returns Unit at once, and several fail through checkNotNull if
 * the fragment's binding is null.
 */
package app.chats;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.SignInAlert;
import com.peltato.console.model.response.User;
import com.peltato.console.model.ui.NotificationPrefs;
import com.peltato.console.presentation.more.YouFragment;

import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.device.DeviceUtils;
import app.ui.base.ThemeMode;
import app.ui.binding.YouBinding;

public final class YouStateHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final YouFragment fragment;

    /**
     * YouFragment numbers its flows in its own order (profile 0, theme 1, notifications 2,
     * effects 3, cache 4, release 5, sign-in alerts 6); this maps that index to the case below
     * that casts the value to that flow's type.
     */
    private static final int[] CASE_OF_FRAGMENT_INDEX = {3, 6, 2, 1, 0, 4, 5};

    public YouStateHandler(YouFragment youFragment, int mode) {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException; for example, index 4
        // (cache) becomes case 0, which formats the byte count.
        this.mode = CASE_OF_FRAGMENT_INDEX[mode];
        this.fragment = youFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // str is only set by the cache-size case; a null byte count leaves it null, and the row
        // shows empty text.
        String str = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        YouFragment youFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Number bytes = (Long) obj;
                TextView textView = YouFragment.access$getBinding(youFragment).cacheRow.value;
                if (bytes != null) {
                    DateTimeFormatter dateTimeFormatter = DateFormats.dateFormatter;
                    long longValue = bytes.longValue();
                    // Sizes use binary units: below 1,048,576 bytes as whole KB with a floor of 1
                    // KB, below 1,073,741,824 as MB, otherwise GB, with one decimal each. For
                    // example, 300 bytes rounds to 0 and is raised to 1 KB, 1,536 bytes gives 2
                    // KB, and 1,048,575 bytes rounds up to 1024 KB.
                    if (longValue <= 0L) {
                        str = "0 KB";
                    } else {
                        double d = (double) longValue;
                        if (d < 1048576.0d) {
                            str = Math.max(1L, Math.round(d / 1024.0d)) + " KB";
                        } else if (d < 1.073741824E9d) {
                            // Locale.US keeps a decimal point whatever the device locale;
                            // 5,500,000 bytes is about 5.245 MiB and shows as 5.2 MB.
                            str = String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(d / 1048576.0d)}, 1));
                        } else {
                            str = String.format(Locale.US, "%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(d / 1073741824.0d)}, 1));
                        }
                    }
                }
                textView.setText(str != null ? str : "");
                return unit;
            }
            case 1:
                // handleEffect processes the event and returns a key; only the key cache also
                // gives haptic feedback on the root view and asks the view model to reload the
                // cache size.
                if (kotlin.jvm.internal.Intrinsics.areEqual(ChatUtilsKt.handleEffect(youFragment, (UiEvent) obj), "cache")) {
                    androidx.viewbinding.ViewBinding binding = youFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View root = ((YouBinding) binding).root;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    root.performHapticFeedback(1);
                    youFragment.getViewModel().loadCacheSize();
                }
                return unit;
            case 2: {
                NotificationPrefs prefs = (NotificationPrefs) obj;
                // The preferences value is ignored; the fragment rebuilds the subtitle without it.
                youFragment.updateNotificationSubtitle();
                return unit;
            }
            case 3: {
                // The triple holds the user (may be null), a count shown in countText and an admin
                // flag; a null count or flag fails when unboxed.
                kotlin.Triple triple = (kotlin.Triple) obj;
                User user = (User) triple.getFirst();
                int intValue = ((Number) triple.getSecond()).intValue();
                boolean isAdmin = (Boolean) triple.getThird();
                // A null user or display name is treated as an empty name.
                String displayName = user != null ? user.getDisplayName() : null;
                if (displayName == null) {
                    displayName = "";
                }
                // An empty name is replaced by ? before initials are taken, so initials is never
                // called with an empty string.
                YouFragment.access$getBinding(youFragment).avatarText.setText(ChatUtilsKt.initials(displayName.length() == 0 ? "?" : displayName));
                androidx.viewbinding.ViewBinding binding = youFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                ((YouBinding) binding).nameText.setText(displayName);
                androidx.viewbinding.ViewBinding binding2 = youFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                TextView emailText = ((YouBinding) binding2).emailText;
                // A blank e-mail falls back to the username
                String email = user != null ? user.getEmail() : null;
                if (email != null && kotlin.text.StringsKt.isBlank(email)) {
                    email = null;
                }
                if (email == null) {
                    String username = user != null ? user.getUsername() : null;
                    email = username != null ? username : "";
                }
                emailText.setText(email);
                // The admin role shows if the user is a global admin or the triple's flag is set,
                // so a null user with the flag set still shows admin.
                androidx.viewbinding.ViewBinding binding3 = youFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                ((YouBinding) binding3).roleText.setText(user != null && user.isGlobalAdmin() || isAdmin ? R.string.you_role_admin : R.string.member);
                // Security progress counts a set password and TOTP, which counts only when exactly
                // TRUE, out of 2; for example, password set and TOTP null gives done 1, remaining
                // 1, and a visible badge with the one-item plural.
                int passwordSet = user == null || !user.getPasswordSet() ? 0 : 1;
                int totpEnabled = user != null ? kotlin.jvm.internal.Intrinsics.areEqual(user.getTotpEnabled(), Boolean.TRUE) ? 1 : 0 : 0;
                int done = passwordSet + totpEnabled;
                androidx.viewbinding.ViewBinding binding4 = youFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
                TextView stepText = ((YouBinding) binding4).securityStepText;
                stepText.setText(youFragment.getString(R.string.step_of_short, Integer.valueOf(done), Integer.valueOf(2)));
                // getIntegerInstance uses the default locale, so 12345 shows as 12,345 in a US
                // locale.
                androidx.viewbinding.ViewBinding binding5 = youFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding5);
                ((YouBinding) binding5).countText.setText(NumberFormat.getIntegerInstance().format(Integer.valueOf(intValue)));
                int remaining = 2 - done;
                // With both steps done, remaining is 0 and the badge is gone; it is only styled
                // when shown.
                androidx.viewbinding.ViewBinding binding6 = youFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding6);
                ((YouBinding) binding6).securityRow.badge.setVisibility(remaining > 0 ? 0 : 8);
                if (remaining > 0) {
                    androidx.viewbinding.ViewBinding binding7 = youFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding7);
                    TextView badge = ((YouBinding) binding7).securityRow.badge;
                    String quantityString = youFragment.getResources().getQuantityString(R.plurals.you_security_todo, remaining, Integer.valueOf(remaining));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    ChatUtilsKt.stylePill(badge, quantityString, R.color.warning, R.color.warning_soft);
                }
                return unit;
            }
            case 4: {
                AppReleaseCheck appReleaseCheck = (AppReleaseCheck) obj;
                TextView versionText = YouFragment.access$getBinding(youFragment).aboutRow.subtitle;
                String text;
                if (appReleaseCheck == null) {
                    // Without a release check, the row shows version 1.0.0 with no update state.
                    text = youFragment.getString(R.string.about_row_version, "1.0.0");
                } else {
                    // An update is offered only when the latest build is newer than this build (1)
                    boolean hasUpdate = false;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(appReleaseCheck.getUpdate(), "optional") || kotlin.jvm.internal.Intrinsics.areEqual(appReleaseCheck.getUpdate(), "force")) {
                        Integer latestBuild = appReleaseCheck.getLatestBuild();
                        // A missing latest build counts as 0; for example, update force with
                        // latest build 1 still shows up to date.
                        if ((latestBuild != null ? latestBuild.intValue() : 0) > 1) {
                            hasUpdate = true;
                        }
                    }
                    if (hasUpdate) {
                        String latestVersion = appReleaseCheck.getLatestVersion();
                        // A missing latest version name is shown as empty text.
                        text = youFragment.getString(R.string.about_row_available, "1.0.0", latestVersion != null ? latestVersion : "");
                    } else {
                        text = youFragment.getString(R.string.about_row_up_to_date, "1.0.0");
                    }
                }
                versionText.setText(text);
                return unit;
            }
            case 5: {
                List list = (List) obj;
                // Only the first alert is shown; an empty list hides the whole card and skips the
                // rest.
                SignInAlert signInAlert = (SignInAlert) kotlin.collections.CollectionsKt.firstOrNull(list);
                YouFragment.access$getBinding(youFragment).signInAlertCard.setVisibility(signInAlert != null ? 0 : 8);
                if (signInAlert != null) {
                    String[] metaParts = new String[2];
                    Object[] titleParts = new Object[2];
                    Context context = youFragment.requireContext();
                    androidx.viewbinding.ViewBinding binding = youFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    TextView titleText = ((YouBinding) binding).signInAlertTitle;
                    titleParts[0] = DeviceUtils.deviceName(context, signInAlert.getDeviceLabel(), signInAlert.getBrowser(), signInAlert.getOs());
                    titleParts[1] = DeviceUtils.locationText(context, signInAlert.getLocation());
                    titleText.setText(youFragment.getString(R.string.joined_with_dot, titleParts));
                    androidx.viewbinding.ViewBinding binding2 = youFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                    TextView metaText = ((YouBinding) binding2).signInAlertMeta;
                    metaParts[0] = DeviceUtils.timeAgo(context, signInAlert.getAt());
                    metaParts[1] = DeviceUtils.signInMethod(context, signInAlert.getMethod());
                    // Null parts are dropped before joining with a middle dot, so one missing part
                    // leaves no stray separator, and two missing parts give empty text.
                    metaText.setText(kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(metaParts), " \u00b7 ", "", "", -1, "...", null));
                    // The more line is shown only when there are several alerts.
                    androidx.viewbinding.ViewBinding binding3 = youFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                    ((YouBinding) binding3).signInAlertMore.setVisibility(list.size() > 1 ? 0 : 8);
                    androidx.viewbinding.ViewBinding binding4 = youFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
                    TextView moreText = ((YouBinding) binding4).signInAlertMore;
                    // The line counts the alerts beyond the first, so three alerts give 2; the
                    // text is set even when the line is hidden, and with one alert it holds a
                    // count of 0.
                    moreText.setText(youFragment.getString(R.string.signin_alert_more, Integer.valueOf(list.size() - 1)));
                }
                return unit;
            }
            default: {
                ThemeMode themeMode = (ThemeMode) obj;
                TextView themeText = YouFragment.access$getBinding(youFragment).themeRow.value;
                // Labels follow ThemeMode's constant order of light, dark and system; reordering
                // the constants swaps the labels, and a fourth constant throws
                // NoWhenBranchMatchedException.
                int ordinal = themeMode.ordinal();
                int textRes;
                if (ordinal == 0) {
                    textRes = R.string.theme_light;
                } else if (ordinal == 1) {
                    textRes = R.string.theme_dark;
                } else if (ordinal == 2) {
                    textRes = R.string.theme_system;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                themeText.setText(textRes);
                return unit;
            }
        }
    }
}
