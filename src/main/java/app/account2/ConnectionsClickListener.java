/*
 * Click callback for the connections list; the index chosen at construction picks a reload, the
 * create-account action or the workspace members screen.
 */
package app.account2;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.ConnectionsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionsClickListener implements Function0 {
    public final int index;
    public final ConnectionsFragment fragment;

    public ConnectionsClickListener(ConnectionsFragment connectionsFragment, int index) {
        this.index = index;
        this.fragment = connectionsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Indexes 0 and 1 do the same thing: reconnect, which only loads when the view
                // model is active.
                this.fragment.createViewModel().reconnect();
                break;
            case 1:
                this.fragment.createViewModel().reconnect();
                break;
            case 2:
                this.fragment.showMessage(null, R.id.createAccountFragment);
                break;
            default:
                // Index 3 and above open workspace members with no arguments or options, so the
                // connections screen stays on the back stack.
                e0.e_2.o(this.fragment.requireActivity()).navigate(R.id.workspaceMembersFragment, null, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
