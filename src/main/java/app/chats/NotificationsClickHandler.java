/*
 * Handles the notifications screen's controls, with mode choosing both the expected argument type
 * and the action. Modes 0 to 3 receive a Boolean switch state and dispatch a NotificationFlow for
 * MESSAGES or GROUPS. Modes 4 and 5 receive the clicked View and open the sound screen for one
 * kind. Any other mode shows a reset confirmation sheet whose action is NotificationSettingsAction
 * with mode 1.
 */
package app.chats;

import android.content.Context;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.ui.NotificationKind;
import com.peltato.console.presentation.more.NotificationsFragment;

import app.avatar.ConfirmSheets;

public final class NotificationsClickHandler implements kotlin.jvm.functions.Function1 {

    public final NotificationsFragment fragment;
    public final int mode;

    public NotificationsClickHandler(NotificationsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationsFragment fragment = this.fragment;
        // The argument's type depends on mode: a Boolean for 0 to 3, a View otherwise, so a wrong
        // pairing fails with a ClassCastException.
        switch (this.mode) {
            case 0:
                // Unboxing throws a NullPointerException if no Boolean is supplied.
                boolean checked = ((Boolean) obj).booleanValue();
                ApiKeysViewModel viewModel = fragment.createViewModel();
                NotificationKind kind = NotificationKind.MESSAGES;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind, "kind");
                // Modes 0 and 1 both target MESSAGES and differ only in the last NotificationFlow
                // argument, 1 here and 0 in mode 1; modes 2 and 3 repeat that split for GROUPS.
                viewModel.dispatch(new NotificationFlow(viewModel, kind, checked, null, 1));
                return kotlin.Unit.INSTANCE;

            case 1:
                boolean checked2 = ((Boolean) obj).booleanValue();
                ApiKeysViewModel apiKeysViewModel = fragment.createViewModel();
                NotificationKind kind2 = NotificationKind.MESSAGES;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind2, "kind");
                apiKeysViewModel.dispatch(new NotificationFlow(apiKeysViewModel, kind2, checked2, null, 0));
                return kotlin.Unit.INSTANCE;

            case 2:
                boolean checked3 = ((Boolean) obj).booleanValue();
                ApiKeysViewModel viewModel2 = fragment.createViewModel();
                NotificationKind kind3 = NotificationKind.GROUPS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind3, "kind");
                viewModel2.dispatch(new NotificationFlow(viewModel2, kind3, checked3, null, 1));
                return kotlin.Unit.INSTANCE;

            case 3:
                boolean checked4 = ((Boolean) obj).booleanValue();
                ApiKeysViewModel apiKeysViewModel2 = fragment.createViewModel();
                NotificationKind kind4 = NotificationKind.GROUPS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kind4, "kind");
                apiKeysViewModel2.dispatch(new NotificationFlow(apiKeysViewModel2, kind4, checked4, null, 0));
                return kotlin.Unit.INSTANCE;

            case 4:
                // The View is only null-checked and not otherwise used; the kind alone decides
                // which sound screen opens.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                NotificationKind kind5 = NotificationKind.MESSAGES;
                fragment.openSoundScreen(kind5);
                return kotlin.Unit.INSTANCE;

            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                NotificationKind kind6 = NotificationKind.GROUPS;
                fragment.openSoundScreen(kind6);
                return kotlin.Unit.INSTANCE;

            // Every mode above 5 lands here.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.notif_reset_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = fragment.getString(R.string.notif_reset_message);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String confirmLabel = fragment.getString(R.string.notif_reset_confirm);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                String cancelLabel = fragment.getString(R.string.not_now);
                // Unlike the API key sheet, this one passes a cancel label; its action is mode 1
                // of NotificationSettingsAction, so nothing is dispatched unless the sheet invokes
                // it.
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
                return kotlin.Unit.INSTANCE;
        }
    }
}
