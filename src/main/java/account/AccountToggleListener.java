package account;

import com.peltato.console.presentation.connections.AccountDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The account page's switches, picked by kind, each given the switch's new state: 0 and 3 show or
 * hide the account in the inbox (the admin's and the member's row), 1 turns read receipts on or
 * off, 2 turns automatic call rejection on or off.
 */
public final class AccountToggleListener implements Function1<Boolean, Unit> {
    private final AccountDetailFragment fragment;
    private final int kind;

    public AccountToggleListener(AccountDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean checked) {
        boolean on = checked != null && checked;
        switch (kind) {
            case 0:
            case 3:
                fragment.createViewModel().refreshWorkspace(on);
                break;
            case 1:
                fragment.createViewModel().setReadReceipts(on);
                break;
            case 2:
                fragment.createViewModel().setAutoReject(on);
                break;
            default:
                throw new IllegalArgumentException("AccountToggleListener has no kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
