package app.account2;

import android.os.Bundle;

import app.base.BaseFragment;
import app.chatdetails.ChatCoroutineRouter;
import app.kit.MessageDisplay;
import app.avatar.UiText;
import app.login.AccountUiState;

import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WorkspaceSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Abstract base for account screens. createViewModel always returns the value held by
 * viewModelLazy, and getItems returns the effectObservers list, which subclasses may add to.
 */
public abstract class BaseConnectionFragment<VB extends u3.a_2>
        extends BaseFragment<AccountUiState, VB, ChatAccountViewModel> {

    public final androidx.lifecycle.d1_2 viewModelLazy =
            new androidx.lifecycle.d1_2(rb.t_2.a(ChatAccountViewModel.class),
                    new ConnectionsAccessorLambda(this, 0),
                    new ConnectionsAccessorLambda(this, 2),
                    new ConnectionsAccessorLambda(this, 1));
    /**
     * observeEffects is put in the list while fields are initialized, so it comes before anything
     * a subclass constructor adds.
     */
    public final ArrayList effectObservers =
            db.m_2.C(new qb.l_2[]{new ChatCoroutineRouter(1, this, BaseConnectionFragment.class, "observeEffects", "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 2)});
    /**
     * Set only by loadOnce and never cleared in this class, so a second call leaves nothing to do.
     */
    public boolean loaded;

    // Leaves the screen only once, even if triggered repeatedly.
    public final void loadOnce() {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        e0.e_2.o(W()).g();
    }

    public void onEvent(String name) {
    }

    public void showResult(String tag, UiText message) {
        MessageDisplay.show(Y(), message.resolve(Y()));
    }

    // Global admins may manage every account; others only accounts of workspaces they administer.
    public final boolean canManageAccount(WaAccount account) {
        // A null user counts as not a global admin; the account can then be managed only through a
        // workspace the user administers.
        User user = (User) ((dc.p0_2) getViewModel().statusStateFlow.N).getValue();
        boolean isGlobalAdmin = user != null && user.isGlobalAdmin();
        String workspaceId = account != null ? account.getWorkspaceId() : null;
        // This value must be non-null, since it is iterated directly. An empty list grants no
        // workspace rights.
        Iterable<WorkspaceSummary> summaries = (Iterable<WorkspaceSummary>) ((dc.p0_2) getViewModel().refreshDepth.N).getValue();
        ArrayList<WorkspaceSummary> adminSummaries = new ArrayList<>();
        for (WorkspaceSummary summary : summaries) {
            if (summary.isAdmin()) {
                adminSummaries.add(summary);
            }
        }
        ArrayList<String> adminIds = new ArrayList<>(db.n_2.G(adminSummaries, 10));
        for (WorkspaceSummary summary : adminSummaries) {
            adminIds.add(summary.getId());
        }
        Set adminWorkspaces = db.l_2.n0(adminIds);
        // Example: with admin workspaces {w1}, an account in w1 passes and one in w2 fails. A null
        // account or null workspace fails unless the user is a global admin.
        return isGlobalAdmin || workspaceId != null && adminWorkspaces.contains(workspaceId);
    }

    @Override
    public final List getItems() {
        return this.effectObservers;
    }

    // Bit 2: use the account arguments as bundle; bit 4: keep the current destination on the back stack.
    public static void navigate$default(BaseConnectionFragment fragment, int destinationId, Bundle bundle, int mask) {
        if ((mask & 2) != 0) {
            bundle = Builder.createAccountArgs(fragment.getAccountId());
        }
        int fallbackId = 0;
        boolean popCurrent = (mask & 4) == 0;
        d3.y_2 navController = e0.e_2.o(fragment.W());
        d3.b0_2 navOptions;
        // Without bit 4, the options are built around the current destination's id. If there is no
        // current destination, 0 is used.
        if (popCurrent) {
            d3.v_2 current = navController.b.g();
            int popUpToId = current != null ? current.O.b : fallbackId;
            navOptions = new d3.b0_2(false, false, popUpToId, true, false, -1, -1, -1, -1);
        } else {
            navOptions = null;
        }
        navController.d(destinationId, bundle, navOptions);
    }

    public final String getAccountId() {
        String string = X().getString("account_id");
        // A missing "account_id" argument becomes "", so callers never see null.
        return string == null ? "" : string;
    }

    @Override
    public final ChatAccountViewModel createViewModel() {
        return (ChatAccountViewModel) this.viewModelLazy.getValue();
    }
}
