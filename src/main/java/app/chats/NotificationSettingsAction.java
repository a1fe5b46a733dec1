package app.chats;

import android.content.Intent;

import com.peltato.console.presentation.more.NotificationsFragment;

import app.auth.ResendCodeCoroutine;
import app.dispatch2.ResultUtils;

/**
 * Mode 0 opens the system notification settings for this app. Any other mode dispatches the
 * notification reset.
 */
public final class NotificationSettingsAction implements qb.a_2 {

    public final int mode;
    public final NotificationsFragment fragment;

    public NotificationSettingsAction(NotificationsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        NotificationsFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                v2.x_2 baseFragment = fragment;
                Intent putExtra = intent.putExtra("android.provider.extra.APP_PACKAGE", baseFragment.Y().getPackageName());
                rb.k_2.d(putExtra, "putExtra(...)");
                // Starting the settings screen may throw, for example when no activity handles the
                // action. Any throwable is caught and handed to ResultUtils so the tap does not
                // crash.
                try {
                    baseFragment.c0(putExtra);
                } catch (Throwable th) {
                    ResultUtils.f(th);
                }
                return cb.l_2.a;
            default:
                ApiKeysViewModel viewModel = fragment.createViewModel();
                viewModel.dispatch(new ResendCodeCoroutine(9, null, viewModel));
                return cb.l_2.a;
        }
    }
}
