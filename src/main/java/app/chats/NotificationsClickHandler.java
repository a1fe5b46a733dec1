package app.chats;

import android.content.Context;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.ui.NotificationKind;
import com.peltato.console.presentation.more.NotificationsFragment;

import app.avatar.ConfirmSheets;

/**
 * Modes 0 to 3 expect a Boolean from a switch, and modes 4 and up expect a View. Any other
 * argument type fails the cast.
 */
public final class NotificationsClickHandler implements qb.l_2 {

    public final NotificationsFragment fragment;
    public final int mode;

    public NotificationsClickHandler(NotificationsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object obj) {
        NotificationsFragment fragment = this.fragment;
        switch (this.mode) {
            // Modes 0 and 1 act on MESSAGES and modes 2 and 3 on GROUPS. Within each pair only the
            // last NotificationFlow argument differs: 1, then 0.
            case 0:
                boolean checked = ((Boolean) obj).booleanValue();
                ApiKeysViewModel viewModel = fragment.createViewModel();
                NotificationKind kind = NotificationKind.MESSAGES;
                rb.k_2.e(kind, "kind");
                viewModel.dispatch(new NotificationFlow(viewModel, kind, checked, null, 1));
                return cb.l_2.a;

            case 1:
                boolean checked2 = ((Boolean) obj).booleanValue();
                ApiKeysViewModel apiKeysViewModel = fragment.createViewModel();
                NotificationKind kind2 = NotificationKind.MESSAGES;
                rb.k_2.e(kind2, "kind");
                apiKeysViewModel.dispatch(new NotificationFlow(apiKeysViewModel, kind2, checked2, null, 0));
                return cb.l_2.a;

            case 2:
                boolean checked3 = ((Boolean) obj).booleanValue();
                ApiKeysViewModel viewModel2 = fragment.createViewModel();
                NotificationKind kind3 = NotificationKind.GROUPS;
                rb.k_2.e(kind3, "kind");
                viewModel2.dispatch(new NotificationFlow(viewModel2, kind3, checked3, null, 1));
                return cb.l_2.a;

            case 3:
                boolean checked4 = ((Boolean) obj).booleanValue();
                ApiKeysViewModel apiKeysViewModel2 = fragment.createViewModel();
                NotificationKind kind4 = NotificationKind.GROUPS;
                rb.k_2.e(kind4, "kind");
                apiKeysViewModel2.dispatch(new NotificationFlow(apiKeysViewModel2, kind4, checked4, null, 0));
                return cb.l_2.a;

            // Modes 4 and 5 open the sound screen for messages and for groups.
            case 4:
                rb.k_2.e((View) obj, "it");
                NotificationKind kind5 = NotificationKind.MESSAGES;
                fragment.openSoundScreen(kind5);
                return cb.l_2.a;

            case 5:
                rb.k_2.e((View) obj, "it");
                NotificationKind kind6 = NotificationKind.GROUPS;
                fragment.openSoundScreen(kind6);
                return cb.l_2.a;

            // The reset only runs from the sheet's confirm action, which dispatches through
            // NotificationSettingsAction mode 1. The cancel label is the shared not-now string.
            default:
                rb.k_2.e((View) obj, "it");
                Context context = fragment.Y();
                String title = fragment.u(R.string.notif_reset_title);
                rb.k_2.d(title, "getString(...)");
                String message = fragment.u(R.string.notif_reset_message);
                rb.k_2.d(message, "getString(...)");
                String confirmLabel = fragment.u(R.string.notif_reset_confirm);
                rb.k_2.d(confirmLabel, "getString(...)");
                String cancelLabel = fragment.u(R.string.not_now);
                ConfirmSheets.showConfirmSheet(
                        context,
                        title,
                        message,
                        confirmLabel,
                        true,
                        cancelLabel,
                        null,
                        null,
                        null,
                        null,
                        new NotificationSettingsAction(fragment, 1),
                        960);
                return cb.l_2.a;
        }
    }
}
