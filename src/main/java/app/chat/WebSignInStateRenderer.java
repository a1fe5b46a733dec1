/*
 * Collects two flows for the web sign-in fragment, chosen by index: index 0 hands each UI event to
 * the shared effect handler, and any other index renders each sign-in state onto the fragment's
 * binding. Rendering first decides which of the progress spinner, confirm pane and result pane is
 * visible, then fills the visible part. A confirm state rebuilds the detail rows and user lines
 * and sets the buttons. The done, expired, used, offline, cancelled and error states each go
 * through bindStatus with their own icon, colors and texts, plus a WebSignInAction whose index
 * decides what the button does.
 */
package app.chat;

import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import app.ui.binding.FragmentWebSignInBinding;
import com.peltato.console.model.response.QrScanResult;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.scan.WebSignInFragment;

import app.chat2.DateFormats;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

public final class WebSignInStateRenderer implements FlowCollector {
    public final int index;
    public final WebSignInFragment fragment;

    public WebSignInStateRenderer(WebSignInFragment webSignInFragment, int i) {
        this.index = i;
        this.fragment = webSignInFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        WebSignInFragment webSignInFragment = this.fragment;
        switch (i) {
            case 0:
                // Each UiEvent is handed to handleEffect together with the fragment, and nothing
                // else happens for this index.
                ChatUtilsKt.handleEffect(webSignInFragment, (UiEvent) obj);
                return unit;
            default:
                PairTarget pairTarget = (PairTarget) obj;
                // The binding must exist while the state flow is collected; checkNotNull throws if
                // it is null, and the same check repeats before each use below.
                ViewBinding binding = webSignInFragment.binding;
                Intrinsics.checkNotNull(binding);
                // i2 will hold the result pane's visibility. The spinner just below gets 0
                // (VISIBLE) only for the loading singleton and 8 (GONE) otherwise.
                int i2 = 0;
                ((FragmentWebSignInBinding) binding).progress.setVisibility(Intrinsics.areEqual(pairTarget, SignInLoading.INSTANCE) ? 0 : 8);
                ViewBinding binding2 = webSignInFragment.binding;
                Intrinsics.checkNotNull(binding2);
                // The confirm pane shows exactly when the state is a ConfirmState.
                boolean z = pairTarget instanceof ConfirmState;
                ((FragmentWebSignInBinding) binding2).paneConfirm.setVisibility(z ? 0 : 8);
                ViewBinding binding3 = webSignInFragment.binding;
                Intrinsics.checkNotNull(binding3);
                // The result pane shows only when neither loading nor confirming
                if (Intrinsics.areEqual(pairTarget, SignInLoading.INSTANCE) || z) {
                    // i2 starts at 0 and becomes 8 only in those two cases, so a DoneState, for
                    // example, keeps 0 and shows the result pane.
                    i2 = 8;
                }
                ((FragmentWebSignInBinding) binding3).paneResult.setVisibility(i2);
                // Loading needs nothing beyond the spinner, so every content step is skipped for
                // it.
                if (!Intrinsics.areEqual(pairTarget, SignInLoading.INSTANCE)) {
                    if (z) {
                        ConfirmState confirmState = (ConfirmState) pairTarget;
                        QrScanResult qrScanResult = confirmState.request;
                        boolean z2 = confirmState.confirming;
                        // The detail rows are cleared first so that re-emitting a confirm state,
                        // such as when confirming flips to true, does not duplicate them.
                        ViewBinding binding4 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding4);
                        ((FragmentWebSignInBinding) binding4).layoutDetails.removeAllViews();
                        // Browser, computer and location rows are always added, each value passing
                        // through orUnknownStatus first; only the location row can carry a note.
                        webSignInFragment.addInfoRow(webSignInFragment.orUnknownStatus(qrScanResult.getBrowser()), R.string.web_signin_browser, null);
                        webSignInFragment.addInfoRow(webSignInFragment.orUnknownStatus(qrScanResult.getOs()), R.string.web_signin_computer, null);
                        String orUnknownStatus = webSignInFragment.orUnknownStatus(qrScanResult.getLocation());
                        String ip = qrScanResult.getIp();
                        // The IP counts only if it is non-null and not blank: an IP of "  " yields
                        // null, and the location row gets no IP note.
                        String string = ip != null ? StringsKt.isBlank(ip) ^ true ? ip : null : null;
                        webSignInFragment.addInfoRow(orUnknownStatus, R.string.web_signin_location, string != null ? webSignInFragment.getString(R.string.web_signin_location_ip, string) : null);
                        DateTimeFormatter dateTimeFormatter = DateFormats.TIME_FORMATTER;
                        // The time row is added only when createdAt parses to an Instant;
                        // otherwise l stays null and the row is left out.
                        Instant parseInstant = DateFormats.parseInstant(qrScanResult.getCreatedAt());
                        Long l = parseInstant != null ? Long.valueOf(parseInstant.toEpochMilli()) : null;
                        if (l != null) {
                            long longValue = l.longValue();
                            Instant ofEpochMilli = Instant.ofEpochMilli(longValue);
                            Intrinsics.checkNotNullExpressionValue(ofEpochMilli, "ofEpochMilli(...)");
                            // The row's text is the formatted creation instant. Its note is a span
                            // relative to now with one-minute resolution, so seconds are not
                            // shown.
                            webSignInFragment.addInfoRow(DateFormats.formatDate(ofEpochMilli), R.string.web_signin_time, DateUtils.getRelativeTimeSpanString(longValue, System.currentTimeMillis(), 60000L).toString());
                        }
                        Object stateFlow = webSignInFragment.getViewModel().session.user;
                        // The signed-in user is read once from the session flow; with no user,
                        // both the name and the email lines are set to null.
                        User user = (User) ((MutableStateFlow) stateFlow).getValue();
                        ViewBinding binding5 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding5);
                        ((FragmentWebSignInBinding) binding5).tvAsName.setText(user != null ? user.getDisplayName() : null);
                        ViewBinding binding6 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding6);
                        TextView textView = ((FragmentWebSignInBinding) binding6).tvAsEmail;
                        String email = user != null ? user.getEmail() : null;
                        // Shows the email when it is non-null and not blank, otherwise the
                        // username, so an email of "" falls back to the username.
                        textView.setText(((email == null || StringsKt.isBlank(email)) ? null : email) != null ? email : user != null ? user.getUsername() : null);
                        // While confirming is true, both buttons are disabled and the confirm
                        // label switches to its in-progress text, so neither a second approval nor
                        // a cancel can start from this pane.
                        ViewBinding binding7 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding7);
                        ((FragmentWebSignInBinding) binding7).btnConfirm.setEnabled(!z2);
                        ViewBinding binding8 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding8);
                        ((FragmentWebSignInBinding) binding8).btnConfirm.setText(z2 ? R.string.web_signin_confirming : R.string.web_signin_confirm);
                        ViewBinding binding9 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding9);
                        ((FragmentWebSignInBinding) binding9).btnCancel.setEnabled(!z2);
                    } else if (pairTarget instanceof DoneState) {
                        ViewBinding binding10 = webSignInFragment.binding;
                        Intrinsics.checkNotNull(binding10);
                        LinearLayout linearLayout = ((FragmentWebSignInBinding) binding10).root;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                        // Haptic feedback fires on the root each time the done state is rendered.
                        ChatUtilsKt.hapticFeedbackLayout(linearLayout);
                        Object stateFlow2 = webSignInFragment.getViewModel().session.user;
                        User user2 = (User) ((MutableStateFlow) stateFlow2).getValue();
                        String displayName = user2 != null ? user2.getDisplayName() : null;
                        // A missing user or display name becomes an empty string in the done
                        // message.
                        if (displayName == null) {
                            displayName = "";
                        }
                        String string2 = webSignInFragment.getString(R.string.web_signin_done_title);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        int i3 = R.string.web_signin_done_message;
                        QrScanResult qrScanResult2 = ((DoneState) pairTarget).request;
                        String string3 = webSignInFragment.getString(i3, webSignInFragment.orUnknownStatus(qrScanResult2.getBrowser()), webSignInFragment.orUnknownStatus(qrScanResult2.getOs()), displayName);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        // Only the done state passes true as bindStatus's boolean argument; its
                        // action index 0 leaves the screen.
                        webSignInFragment.bindStatus(R.drawable.ic_check, R.color.success, R.color.success_soft, string2, string3, R.string.done, true, new WebSignInAction(webSignInFragment, 0));
                    } else if (Intrinsics.areEqual(pairTarget, SignInExpired.INSTANCE)) {
                        String string4 = webSignInFragment.getString(R.string.web_signin_expired_title);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        String string5 = webSignInFragment.getString(R.string.web_signin_expired_body);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        // Expired and used both offer scan again, and their actions 1 and 2 both
                        // return to scanning.
                        webSignInFragment.bindStatus(R.drawable.ic_schedule, R.color.warning, R.color.warning_soft, string4, string5, R.string.scan_again, false, new WebSignInAction(webSignInFragment, 1));
                    } else if (Intrinsics.areEqual(pairTarget, SignInUsed.INSTANCE)) {
                        String string6 = webSignInFragment.getString(R.string.web_signin_used_title);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                        String string7 = webSignInFragment.getString(R.string.web_signin_used_body);
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                        webSignInFragment.bindStatus(R.drawable.ic_warning, R.color.warning, R.color.warning_soft, string6, string7, R.string.scan_again, false, new WebSignInAction(webSignInFragment, 2));
                    } else if (Intrinsics.areEqual(pairTarget, SignInOffline.INSTANCE)) {
                        String string8 = webSignInFragment.getString(R.string.offline_empty_title);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        String string9 = webSignInFragment.getString(R.string.web_signin_offline_body);
                        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                        // Offline uses action 3, which retries the scan or the approval instead of
                        // navigating.
                        webSignInFragment.bindStatus(R.drawable.ic_warning, R.color.muted_foreground, R.color.muted, string8, string9, R.string.try_again, false, new WebSignInAction(webSignInFragment, 3));
                    } else if (Intrinsics.areEqual(pairTarget, SignInCancelled.INSTANCE)) {
                        String string10 = webSignInFragment.getString(R.string.web_signin_cancelled_title);
                        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                        String string11 = webSignInFragment.getString(R.string.web_signin_cancelled_body);
                        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                        // Cancelled uses action 4, which leaves the screen just as done does.
                        webSignInFragment.bindStatus(R.drawable.ic_close, R.color.muted_foreground, R.color.muted, string10, string11, R.string.close, false, new WebSignInAction(webSignInFragment, 4));
                    } else {
                        // Any state outside the known ones throws NoWhenBranchMatchedException; an
                        // ApiHolder shows its own message as the body under a generic title.
                        if (!(pairTarget instanceof ApiHolder)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        String string12 = webSignInFragment.getString(R.string.oops);
                        Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                        webSignInFragment.bindStatus(R.drawable.ic_warning, R.color.danger, R.color.danger_soft, string12, ((ApiHolder) pairTarget).message, R.string.scan_again, false, new WebSignInAction(webSignInFragment, 5));
                    }
                }
                return unit;
        }
    }
}
