/*
 * Groups two no-argument actions of the account command edit screen, picked by actionId. Id 0
 * opens a confirmation sheet for removing the command. The callback it hands to the sheet is a new
 * instance with id 1, which lands in the default branch and saves an empty command through the
 * fragment's view model.
 */
package app.account2;

import android.content.Context;

import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.presentation.connections.AccountCommandEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AccountCommandEditActions implements Function0 {
    public final int actionId;
    public final AccountCommandEditFragment fragment;

    public AccountCommandEditActions(AccountCommandEditFragment accountCommandEditFragment, int i) {
        this.actionId = i;
        this.fragment = accountCommandEditFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                Context requireContext = this.fragment.requireContext();
                String string = this.fragment.getString(R.string.ws_command_remove_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = this.fragment.getString(R.string.acct_command_remove_sub);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = this.fragment.getString(R.string.ws_command_remove);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The callback passed to the sheet is a fresh instance with id 1, so id 0 never
                // saves by itself; the save below runs through that callback or through a direct
                // call with any other id.
                ConfirmSheets.showConfirmSheet(requireContext, string, string2, string3, true, null, R.drawable.ic_trash, null, null, null, new AccountCommandEditActions(this.fragment, 1), 928);
                break;
            default:
                this.fragment.createViewModel().saveCommandSink("", true, null, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
