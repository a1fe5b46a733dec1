/*
 * Drives removal of the command from the command edit screen, in two steps. Mode 0 asks the user
 * to confirm in a bottom sheet. The sheet's confirm action is a mode-1 instance, and only that
 * instance clears the current workspace's command through the view model. One tap therefore never
 * removes anything on its own.
 */
package app.workspace;

import android.content.Context;

import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.CommandEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CommandRemoveAction implements Function0 {

    public final CommandEditFragment fragment;
    public final int mode;

    public CommandRemoveAction(CommandEditFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        CommandEditFragment commandEditFragment = this.fragment;
        switch (i) {
            case 0:
                Context context = commandEditFragment.requireContext();
                String string = commandEditFragment.getString(R.string.ws_command_remove_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = commandEditFragment.getString(R.string.ws_command_remove_sub);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = commandEditFragment.getString(R.string.ws_command_remove);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The confirm callback is a new mode-1 instance bound to the same fragment, so
                // confirming runs the default branch below.
                ConfirmSheets.showConfirmSheet(context, string, string2, string3, true, null, R.drawable.ic_trash, null, null, null, new CommandRemoveAction(commandEditFragment, 1), 928);
                break;
            // Any mode other than 0 ends up here; mode 1 is the one passed in above.
            default:
                WorkspaceSummary workspaceSummaryCurrentWorkspace = commandEditFragment.currentWorkspace();
                // With no current workspace nothing is sent, and the callback still returns Unit.
                if (workspaceSummaryCurrentWorkspace != null) {
                    // The command is replaced by an empty string with null as the third argument,
                    // keyed by the current workspace's id.
                    commandEditFragment.createViewModel().setCommand(workspaceSummaryCurrentWorkspace.getId(), "", null, true, true);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
