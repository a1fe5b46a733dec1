/*
 * Holds one of two deferred actions, chosen by the constructor that built it. Kind 0 changes a
 * group member's admin role on the chat details screen, and kind 1 responds to an account's region
 * status on the account detail screen. The fields are shared between the two kinds and cast back
 * per kind.
 */
package app.chatdetails;

import com.peltato.console.R;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.connections.AccountDetailFragment;

import app.avatar.RegionStatus;
import app.ui.base.BaseFragment;
import app.account2.BaseConnectionFragment;
import app.account2.ChatAccountViewModel;
import app.account2.HubActionRunner;
import app.workspace.ConsoleActionCoroutine;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberRoleAction implements Function0 {

    public final int kind;
    public final BaseFragment action;
    public final Object target;
    /**
     * For kind 0, true means the member is currently an admin; for kind 1, true makes invoke() do
     * nothing.
     */
    public final boolean add;

    public MemberRoleAction(ChatDetailsFragment chatDetailsFragment, WaGroupMember waGroupMember, boolean add) {
        this.kind = 0;
        this.action = chatDetailsFragment;
        this.target = waGroupMember;
        this.add = add;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ChatDetailsFragment fragment = (ChatDetailsFragment) this.action;
                WaGroupMember member = (WaGroupMember) this.target;
                ChatDetailsViewModel viewModel = fragment.createViewModel();
                // Example: add = true yields "demote", and add = false yields "promote".
                String role = this.add ? "demote" : "promote";
                Conversation conversation = viewModel.getCurrentConversation();
                // With no current conversation, no request is sent.
                if (conversation == null) return Unit.INSTANCE;
                viewModel.runOnce("action", new ConsoleActionCoroutine(viewModel, conversation, role, member, null));
                return Unit.INSTANCE;
            }
            default: {
                BaseConnectionFragment connectionFragment = (AccountDetailFragment) this.action;
                RegionStatus status = (RegionStatus) this.target;
                if (!this.add) {
                    // Ordinal 1 navigates to the pairing screen, ordinals 0 and 2 fall through to
                    // a reconnect task, and any higher ordinal throws
                    // NoWhenBranchMatchedException.
                    int ordinal = status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            BaseConnectionFragment.navigate(connectionFragment, R.id.pairFragment, null, 6);
                            return Unit.INSTANCE;
                        }
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    ChatAccountViewModel viewModel = connectionFragment.createViewModel();
                    // Runs under the key "reconnect" on the connection fragment's view model.
                    viewModel.runTask("reconnect", null, new HubActionRunner(viewModel, null, 2));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The kind 1 constructor, used for account status actions; its parameter order differs from
     * the kind 0 constructor.
     */
    public MemberRoleAction(boolean add, AccountDetailFragment accountDetailFragment, RegionStatus transition) {
        this.kind = 1;
        this.add = add;
        this.action = accountDetailFragment;
        this.target = transition;
    }
}
