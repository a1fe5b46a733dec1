/*
 * Runs one of two account-command actions when invoked as a click callback, chosen by the index
 * fixed at construction.
 */
package app.account2;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.AccountCommandFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountCommandClickListener implements Function0 {
    public final int index;
    public final AccountCommandFragment fragment;

    public AccountCommandClickListener(AccountCommandFragment accountCommandFragment, int index) {
        this.index = index;
        this.fragment = accountCommandFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ChatAccountViewModel viewModel = this.fragment.createViewModel();
                // Index 0 marks the "commandTest" action pending on the fragment's account view
                // model.
                viewModel.markPending("commandTest", null, new SignInUsed(viewModel, null, 2));
                break;
            default:
                // Any other index opens the command editor; mask 6 sends the account arguments and
                // keeps this screen on the back stack.
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountCommandEditFragment, null, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
