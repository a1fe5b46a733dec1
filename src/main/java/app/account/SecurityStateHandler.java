/*
 * Binds the security overview screen from four flows, choosing a branch by the kind number given
 * at construction. Kind 0 draws the app-lock row from an (enabled, minutes) pair, kind 1 draws the
 * devices and sign-in rows from a DevicesSummary, and kind 2 handles one-off UI events. Any other
 * kind redraws the progress bar, to-do text and each account row from a nullable User. Every
 * branch writes directly into the fragment's binding, and the user branch treats a null user as
 * having nothing set up.
 */
package app.account;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.SignInEntry;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.SecurityFragment;

import java.util.List;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.device.DeviceUtils;
import app.login.GoogleServerClientId;
import app.ui.binding.RowViews;
import app.ui.binding.SecurityBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class SecurityStateHandler implements FlowCollector {
    public final int kind;
    public final SecurityFragment fragment;

    public SecurityStateHandler(SecurityFragment securityFragment, int i) {
        this.kind = i;
        this.fragment = securityFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String subtitle;
        String str;
        CharSequence text;
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                SecurityFragment securityFragment = this.fragment;
                boolean zBooleanValue = ((Boolean) pair.getFirst()).booleanValue();
                int iIntValue = ((Number) pair.getSecond()).intValue();
                // bindRowStatus gets the row, the on/off flag and the two status strings to pick
                // from.
                RowViews rowViewsS0 = SecurityFragment.getBinding(securityFragment).appLockRow;
                Intrinsics.checkNotNullExpressionValue(rowViewsS0, "rowAppLock");
                securityFragment.bindRowStatus(rowViewsS0, zBooleanValue, R.string.status_on, R.string.status_off);
                TextView textView = SecurityFragment.getBinding(securityFragment).appLockRow.subtitle;
                // Subtitle choice: off gives the "off" text; minutes of 0 or less give
                // "immediately"; 60 gives the hour text; any other positive value uses the minutes
                // plural. For example, 5 becomes the plural for 5, wrapped in app_lock_sub_after.
                if (!zBooleanValue) {
                    subtitle = securityFragment.getString(R.string.app_lock_sub_off);
                } else if (iIntValue <= 0) {
                    subtitle = securityFragment.getString(R.string.app_lock_sub_immediately);
                } else {
                    Context context = securityFragment.requireContext();
                    if (iIntValue <= 0) {
                        subtitle = context.getString(R.string.auto_lock_immediately);
                        Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
                    } else if (iIntValue == 60) {
                        subtitle = context.getString(R.string.auto_lock_hour);
                        Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
                    } else {
                        // The count is passed both to select the plural form and as its format
                        // argument.
                        subtitle = context.getResources().getQuantityString(R.plurals.auto_lock_minutes, iIntValue, Integer.valueOf(iIntValue));
                        Intrinsics.checkNotNullExpressionValue(subtitle, "getQuantityString(...)");
                    }
                    // The inner text, whether hour or minutes, is placed into the
                    // app_lock_sub_after template.
                    subtitle = securityFragment.getString(R.string.app_lock_sub_after, subtitle);
                }
                textView.setText(subtitle);
                return Unit.INSTANCE;
            case 1:
                DevicesSummary deviceSummary = (DevicesSummary) obj;
                SecurityFragment securityFragment2 = this.fragment;
                Context contextY = securityFragment2.requireContext();
                Integer num = deviceSummary.deviceCount;
                TextView textView2 = ((SecurityBinding) securityFragment2.binding).devicesRow.subtitle;
                // A null count means the number of devices is unknown, so a generic subtitle is
                // shown and the badge below is hidden.
                if (num == null) {
                    text = securityFragment2.getString(R.string.devices_row_sub);
                } else if (num.intValue() <= 1) {
                    text = securityFragment2.getString(R.string.devices_only_this);
                } else {
                    Resources resourcesT = securityFragment2.getResources();
                    // The current device is subtracted: with 3 devices the plural is selected and
                    // formatted with 2, meaning two others. A count of 1 or less has already taken
                    // the "only this device" branch.
                    int iIntValue2 = num.intValue() - 1;
                    Object[] objArr = new Object[1];
                    int iIntValue3 = num.intValue() - 1;
                    objArr[0] = Integer.valueOf(iIntValue3);
                    text = resourcesT.getQuantityString(R.plurals.devices_hub_others, iIntValue2, objArr);
                }
                textView2.setText(text);
                ((SecurityBinding) securityFragment2.binding).devicesRow.badge.setVisibility(num != null ? 0 : 8);
                if (num != null) {
                    TextView textView3 = ((SecurityBinding) securityFragment2.binding).devicesRow.badge;
                    String quantityString = securityFragment2.getResources().getQuantityString(R.plurals.devices_count, num.intValue(), num);
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    ChatUtilsKt.stylePill(textView3, quantityString, R.color.muted_foreground, R.color.muted);
                }
                SignInEntry signInEntry = deviceSummary.lastSignIn;
                if (signInEntry != null) {
                    // The time is formatted only when a last sign-in exists; without one, str
                    // stays null and the generic history text is used.
                    str = DeviceUtils.formatLastSeenTime(contextY, signInEntry.getAt());
                } else {
                    str = null;
                }
                TextView textView4 = ((SecurityBinding) securityFragment2.binding).signInRow.subtitle;
                if (signInEntry != null && str != null) {
                    String place = null;
                    String location = signInEntry.getLocation();
                    if (location != null) {
                        // A location that is null, empty or only whitespace is dropped, so the
                        // line shows just the time.
                        String string = StringsKt.trim(location).toString();
                        if (string != null && string.length() > 0) {
                            place = string;
                        }
                    }
                    // filterNotNull removes a missing place before joining with " · ", giving
                    // "time · place" or just "time". The empty prefix and postfix, the -1 limit
                    // and "..." are the standard joinToString arguments, with no truncation.
                    text = securityFragment2.getString(R.string.signin_history_last, CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{str, place}), " \u00b7 ", "", "", -1, "...", null));
                } else {
                    text = securityFragment2.getString(R.string.signin_history_row_sub);
                }
                textView4.setText(text);
                return Unit.INSTANCE;
            case 2:
                // Only the "googleExpired" result from handleEffect triggers navigation to the
                // Google linking action; other results are left to handleEffect alone.
                if (Intrinsics.areEqual(ChatUtilsKt.handleEffect(this.fragment, (UiEvent) obj), "googleExpired")) {
                    this.fragment.navigateWithAction("googleLink");
                }
                return Unit.INSTANCE;
            default:
                User user = (User) obj;
                SecurityFragment securityFragment3 = this.fragment;
                securityFragment3.getClass();
                // With a null user, both flags are false, so the screen shows nothing set up.
                boolean z = user != null && user.getPasswordSet();
                // getTotpEnabled is compared with TRUE, so a null value counts as off.
                boolean zA = user != null ? Intrinsics.areEqual(user.getTotpEnabled(), Boolean.TRUE) : false;
                // i counts completed steps out of 2. For example, password set and authenticator
                // off gives i = 1, so the progress row stays visible and reads 1 of 2.
                int i = (z ? 1 : 0) + (zA ? 1 : 0);
                ((SecurityBinding) securityFragment3.binding).progressRow.setVisibility(i < 2 ? 0 : 8);
                ((SecurityBinding) securityFragment3.binding).progressText.setText(securityFragment3.getString(R.string.security_progress, Integer.valueOf(i), 2));
                ((SecurityBinding) securityFragment3.binding).progressBar.setMax(2);
                ((SecurityBinding) securityFragment3.binding).progressBar.setProgressCompat(i, true);
                // Each missing item adds its label. An empty list means both are done and shows
                // security_all_done; otherwise the labels are joined with ", " into security_todo.
                List listX = ArraysKt.filterNotNull(new String[]{z ? null : securityFragment3.getString(R.string.security_password), zA ? null : securityFragment3.getString(R.string.security_authenticator)});
                ((SecurityBinding) securityFragment3.binding).todoText.setText(listX.isEmpty() ? securityFragment3.getString(R.string.security_all_done) : securityFragment3.getString(R.string.security_todo, CollectionsKt.joinToString(listX, ", ", "", "", -1, "...", null)));
                String email = user != null ? user.getEmail() : null;
                // A blank email is treated as missing, so the row shows security_email_none and
                // the verified badge is hidden.
                if (email == null || StringsKt.isBlank(email)) {
                    email = null;
                }
                TextView textView5 = ((SecurityBinding) securityFragment3.binding).emailRow.subtitle;
                // Only a masked form of the email, produced by DateFormats.maskEmail, reaches the
                // screen.
                String strV3 = email != null ? securityFragment3.getString(R.string.security_email_sub, DateFormats.maskEmail(email)) : securityFragment3.getString(R.string.security_email_none);
                textView5.setText(strV3);
                ((SecurityBinding) securityFragment3.binding).emailRow.badge.setVisibility(email != null ? 0 : 8);
                if (email != null) {
                    TextView textView6 = ((SecurityBinding) securityFragment3.binding).emailRow.badge;
                    String strU = securityFragment3.getString(R.string.status_verified);
                    Intrinsics.checkNotNullExpressionValue(strU, "getString(...)");
                    ChatUtilsKt.stylePill(textView6, strU, R.color.success, R.color.success_soft);
                }
                String phone = user != null ? user.getPhone() : null;
                // z2 is true when there is no usable phone, whether the user is null or the phone
                // is null or blank.
                boolean z2 = phone == null || StringsKt.isBlank(phone);
                TextView textView7 = ((SecurityBinding) securityFragment3.binding).phoneRow.subtitle;
                if (z2) {
                    subtitle = securityFragment3.getString(R.string.security_mobile_sub);
                } else {
                    subtitle = user != null ? user.getPhone() : null;
                }
                textView7.setText(subtitle);
                ((SecurityBinding) securityFragment3.binding).phoneRow.subtitle.setTextDirection(!z2 ? 3 : 0);
                securityFragment3.bindRowStatus(((SecurityBinding) securityFragment3.binding).phoneRow, !z2, R.string.status_added, R.string.status_not_added);
                String antiPhishingCode = user != null ? user.getAntiPhishingCode() : null;
                // Only a null or zero-length code counts as not set, so a whitespace-only code is
                // shown as set.
                securityFragment3.bindRowStatus(((SecurityBinding) securityFragment3.binding).antiPhishingRow, !(antiPhishingCode == null || antiPhishingCode.length() == 0), R.string.status_set, R.string.status_not_set);
                // getGoogleLinked is compared with TRUE, so a null value counts as not linked.
                boolean googleLinked = user != null ? Intrinsics.areEqual(user.getGoogleLinked(), Boolean.TRUE) : false;
                ((SecurityBinding) securityFragment3.binding).googleRow.getRoot().setVisibility((!StringsKt.isBlank(GoogleServerClientId.get()) || googleLinked) ? 0 : 8);
                String googleEmail = null;
                // The Google email is trimmed, and an empty result is treated as absent, so the
                // subtitle falls back to the generic "on" text.
                if (user != null) {
                    String rawGoogleEmail = user.getGoogleEmail();
                    if (rawGoogleEmail != null) {
                        String trimmed = StringsKt.trim(rawGoogleEmail).toString();
                        if (trimmed != null && trimmed.length() > 0) {
                            googleEmail = trimmed;
                        }
                    }
                }
                ((SecurityBinding) securityFragment3.binding).googleRow.subtitle.setText((googleLinked && googleEmail != null) ? googleEmail : googleLinked ? securityFragment3.getString(R.string.security_google_sub_on) : securityFragment3.getString(R.string.security_google_sub_off));
                ((SecurityBinding) securityFragment3.binding).googleRow.subtitle.setTextDirection((!googleLinked || googleEmail == null) ? 0 : 3);
                // Subtitle order for the Google row: linked with an email shows the email
                // left-to-right, linked without one shows the "on" text, and not linked shows the
                // "off" text.
                securityFragment3.bindRowStatus(((SecurityBinding) securityFragment3.binding).googleRow, googleLinked, R.string.status_connected, R.string.status_not_connected);
                ((SecurityBinding) securityFragment3.binding).passwordRow.subtitle.setText(z ? R.string.security_password_sub : R.string.security_password_unset_sub);
                securityFragment3.bindRowStatus(((SecurityBinding) securityFragment3.binding).passwordRow, z, R.string.status_set, R.string.status_not_set);
                // Unlike the phone and password rows, the authenticator row pairs status_on with
                // status_not_set.
                securityFragment3.bindRowStatus(((SecurityBinding) securityFragment3.binding).authenticatorRow, zA, R.string.status_on, R.string.status_not_set);
                return Unit.INSTANCE;
        }
    }
}
