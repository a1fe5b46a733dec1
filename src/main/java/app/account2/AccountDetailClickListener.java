/*
 * Click callback for the account detail screen: the index given at construction picks one action,
 * from opening a sub-screen to marking a delete, forget or restart pending, reloading, or leaving.
 * Navigation goes through BaseConnectionFragment.navigate$default, and view-model work goes to the
 * fragment's ChatAccountViewModel, fetched on each call.
 */
package app.account2;

import android.os.Bundle;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.AccountDetailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountDetailClickListener implements Function0 {
    public final int index;
    public final AccountDetailFragment fragment;

    public AccountDetailClickListener(AccountDetailFragment accountDetailFragment, int index) {
        this.index = index;
        this.fragment = accountDetailFragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 11 have their own case; every other index, 12 or above or negative,
        // runs the default branch.
        switch (this.index) {
            case 0: {
                Bundle bundle = new Bundle();
                // Mask 4 leaves bit 2 clear, so this empty bundle is sent as is instead of the
                // account arguments, and bit 4 keeps this screen on the back stack.
                BaseConnectionFragment.navigate$default(this.fragment, R.id.workspaceMembersFragment, bundle, 4);
                break;
            }
            case 1:
                // Mask 6 sets both bits: the target gets the account arguments and the detail
                // screen stays underneath.
                BaseConnectionFragment.navigate$default(this.fragment, R.id.outboundLogFragment, null, 6);
                break;
            case 2:
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountPacingFragment, null, 6);
                break;
            case 3:
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountRegionFragment, null, 6);
                break;
            case 4:
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountWebhookFragment, null, 6);
                break;
            case 5:
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountCommandFragment, null, 6);
                break;
            case 6: {
                ChatAccountViewModel viewModel = this.fragment.createViewModel();
                // The three pending actions differ only in their key and in the kind passed to
                // SignInExpired.
                viewModel.markPending("delete", null, new SignInExpired(viewModel, null, 0));
                break;
            }
            case 7: {
                ChatAccountViewModel viewModel = this.fragment.createViewModel();
                viewModel.markPending("forget", null, new SignInExpired(viewModel, null, 1));
                break;
            }
            case 8: {
                ChatAccountViewModel viewModel = this.fragment.createViewModel();
                viewModel.markPending("restart", null, new SignInExpired(viewModel, null, 3));
                break;
            }
            case 9:
                this.fragment.createViewModel().reload();
                break;
            case 10:
                // Pops the back stack at most once per fragment instance; see loadOnce.
                this.fragment.loadOnce();
                break;
            case 11:
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountActivityFragment, null, 6);
                break;
            default: {
                BaseConnectionFragment base = this.fragment;
                // The "hub" pending entry is cleared before the test-send screen opens.
                base.createViewModel().clearPending("hub");
                BaseConnectionFragment.navigate$default(base, R.id.accountTestSendFragment, null, 6);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
