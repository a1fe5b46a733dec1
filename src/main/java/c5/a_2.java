package c5;

import android.content.Context;

import app.rows.RowTextBinder;
import app.ui.binding.ActionRowBinding;
import helpers.ChannelKt;

/**
 * Small helpers called under this name by the decompiled screens. The other one callers need
 * (x3.g_2's J) is not written here yet.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Opens the user's mail app with a message to [to] filled in (the Help screen's "e-mail us"
     * row); a null subject or body is left empty. See {@link ChannelKt#sendEmail}.
     */
    public static void f(Context context, String to, String subject, String body) {
        ChannelKt.sendEmail(context, to, subject != null ? subject : "", body != null ? body : "");
    }

    /**
     * The edit-message sheet's save button state for its text as first shown (WorkspaceDialogAction
     * kind 2; its text watcher re-checks on each edit): {@link RowTextBinder#bindText}.
     */
    public static void G(ActionRowBinding binding, String original) {
        RowTextBinder.bindText(binding, original);
    }
}
