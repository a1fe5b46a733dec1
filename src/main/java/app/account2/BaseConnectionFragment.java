/*
 * Shared base for the account screens: it gives each screen the same ChatAccountViewModel, reads
 * the account id from the fragment arguments, decides whether the signed-in user may manage an
 * account, and navigates between screens. A bit mask tells the navigation helpers whether to pop
 * or keep the current destination. The list of effect observers handed to the base fragment starts
 * with this class's observeEffects collector, and subclasses add to it.
 */
package app.account2;

import android.os.Bundle;

import app.ui.base.BaseFragment;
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
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.viewbinding.ViewBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModelLazy;

public abstract class BaseConnectionFragment<VB extends ViewBinding>
        extends BaseFragment<AccountUiState, VB, ChatAccountViewModel> {

    /**
     * The three accessor lambdas fill ViewModelLazy's store, factory and extras slots in that
     * order (kinds 0, 2, 1); the view model is built on first access and reused after.
     */
    public final ViewModelLazy viewModelLazy =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChatAccountViewModel.class),
                    new ConnectionsAccessorLambda(this, 0),
                    new ConnectionsAccessorLambda(this, 2),
                    new ConnectionsAccessorLambda(this, 1));
    /**
     * getItems returns this same list, so observers a subclass adds in its constructor are
     * included.
     */
    public final ArrayList effectObservers =
            CollectionsKt.arrayListOf(new Function1[]{new ChatCoroutineRouter(1, this, BaseConnectionFragment.class, "observeEffects", "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 2)});
    /**
     * Set by the first loadOnce and never cleared here.
     */
    public boolean loaded;

    // Leaves the screen only once, even if triggered repeatedly.
    public final void loadOnce() {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        e0.e_2.o(requireActivity()).popBackStack();
    }

    /**
     * Only "accountsChanged" is handled here; any other name is ignored unless a subclass
     * overrides this.
     */
    public void onEvent(String name) {
        // The account list loads again once an action changed the accounts.
        if ("accountsChanged".equals(name)) getMainViewModel().incrementCounter();
    }

    public void showResult(String tag, UiText message) {
        // The tag is not used here; the message is resolved against the current context and shown.
        MessageDisplay.show(requireContext(), message.resolve(requireContext()));
    }

    // Global admins may manage every account; others only accounts of workspaces they administer.
    public final boolean canManageAccount(WaAccount account) {
        // When no user is signed in, the user does not count as a global admin.
        User user = (User) ((StateFlow) getMainViewModel().getUserStateFlow()).getValue();
        boolean isGlobalAdmin = user != null && user.isGlobalAdmin();
        // A null account has no workspace, so only a global admin may manage it.
        String workspaceId = account != null ? account.getWorkspaceId() : null;
        Iterable<WorkspaceSummary> summaries = (Iterable<WorkspaceSummary>) ((StateFlow) getMainViewModel().getWorkspaces()).getValue();
        ArrayList<WorkspaceSummary> adminSummaries = new ArrayList<>();
        for (WorkspaceSummary summary : summaries) {
            if (summary.isAdmin()) {
                adminSummaries.add(summary);
            }
        }
        ArrayList<String> adminIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adminSummaries, 10));
        for (WorkspaceSummary summary : adminSummaries) {
            adminIds.add(summary.getId());
        }
        // Example: workspaces w1 (admin) and w2 (not admin) give {w1}, so an account in w2 is
        // manageable only by a global admin.
        Set adminWorkspaces = CollectionsKt.toSet(adminIds);
        return isGlobalAdmin || workspaceId != null && adminWorkspaces.contains(workspaceId);
    }

    @Override
    public final List getItems() {
        return this.effectObservers;
    }

    // Bit 2: use the account arguments as bundle; bit 4: keep the current destination on the back stack.
    public static void navigate$default(BaseConnectionFragment fragment, int destinationId, Bundle bundle, int mask) {
        if ((mask & 2) != 0) {
            // Bit 2 replaces whatever bundle was passed.
            bundle = Builder.createAccountArgs(fragment.getAccountId());
        }
        int fallbackId = 0;
        boolean popCurrent = (mask & 4) == 0;
        NavController navController = e0.e_2.o(fragment.requireActivity());
        NavOptions navOptions;
        if (popCurrent) {
            NavDestination current = navController.getCurrentDestination();
            // Without a current destination the pop target falls back to id 0.
            int popUpToId = current != null ? current.getId() : fallbackId;
            // Pops up to the current destination with inclusive set to true, so the current screen
            // leaves the back stack as the new one opens; mask 6 keeps it, mask 0 removes it.
            navOptions = new NavOptions(false, false, popUpToId, true, false, -1, -1, -1, -1);
        } else {
            navOptions = null;
        }
        navController.navigate(destinationId, bundle, navOptions);
    }

    /** {@link #navigate$default} under the name the account page's status row calls. */
    public static void navigate(BaseConnectionFragment fragment, int destinationId, Bundle bundle, int mask) {
        navigate$default(fragment, destinationId, bundle, mask);
    }

    public final String getAccountId() {
        String string = requireArguments().getString("account_id");
        // A missing account_id argument yields an empty string, not null; requireArguments still
        // throws if the fragment has no arguments at all.
        return string == null ? "" : string;
    }

    @Override
    public final ChatAccountViewModel createViewModel() {
        return (ChatAccountViewModel) this.viewModelLazy.getValue();
    }
}
