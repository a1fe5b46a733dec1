/*
 * Supplies two no-argument actions for the notifications screen. Mode 0 opens the system
 * notification settings for this app's package. Any other mode dispatches a ResendCodeCoroutine to
 * the fragment's view model; NotificationsClickHandler passes mode 1 as the action of its reset
 * confirmation sheet.
 */
package app.chats;

import android.content.Intent;

import com.peltato.console.presentation.more.NotificationsFragment;

import app.auth.ResendCodeCoroutine;
import kotlin.ResultKt;

public final class NotificationSettingsAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final NotificationsFragment fragment;

    public NotificationSettingsAction(NotificationsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        NotificationsFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // The action and extra strings match the platform's
                // Settings.ACTION_APP_NOTIFICATION_SETTINGS and Settings.EXTRA_APP_PACKAGE, so the
                // screen opens for this package.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                androidx.fragment.app.Fragment baseFragment = fragment;
                Intent putExtra = intent.putExtra("android.provider.extra.APP_PACKAGE", baseFragment.requireContext().getPackageName());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                // Starting the settings screen may throw, for example when no activity handles the
                // action. Any throwable is caught and handed to ResultKt so the tap does not
                // crash.
                try {
                    baseFragment.startActivity(putExtra);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any non-zero mode reaches this branch; the view model is obtained afresh through
                // createViewModel and also passed into the coroutine object.
                ApiKeysViewModel viewModel = fragment.createViewModel();
                viewModel.dispatch(new ResendCodeCoroutine(9, null, viewModel));
                return kotlin.Unit.INSTANCE;
        }
    }
}
