package app.workspace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.avatar.ChatUtilsKt;
import app.avatar.UiText;
import app.base.LoginViewModel;
import app.base.WorkspaceUpdateJob;
import app.coroutines.SuspendFunctionReference;
import app.login.AccountUiState;
import app.notify.ChatNotifier;
import app.ui.base.BaseFragment;
import kotlin.collections.CollectionsKt;

import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WorkspaceSummary;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Base for workspace screens. Holds the shared settings view model, tracks dialogs so they can be
 * dismissed together, and guards navigation upward so it happens at most once.
 */
public abstract class WorkspaceBaseFragment<VB extends ViewBinding>
        extends BaseFragment<AccountUiState, VB, WorkspaceSettingsViewModel> {

    /**
     * Set by navigateUp so that a second call does nothing.
     */
    public boolean navigated;
    public final ViewModelLazy viewModelLazy;
    public final ArrayList effectObservers;
    public final ArrayList dialogs;

    public WorkspaceBaseFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(WorkspaceSettingsViewModel.class);
        WorkspaceViewModelProducer storeProducer = new WorkspaceViewModelProducer(this, 0);
        WorkspaceViewModelProducer extrasProducer = new WorkspaceViewModelProducer(this, 1);
        WorkspaceViewModelProducer factoryProducer = new WorkspaceViewModelProducer(this, 2);
        // Producer index 0 supplies the store, 2 the factory and 1 the extras. The constructor
        // takes them in store, factory, extras order, so swapping these arguments would mix them
        // up.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // The only effect observer, returned by getItems, is a reference to observeEffects.
        this.effectObservers = CollectionsKt.arrayListOf(new Function1[]{new SuspendFunctionReference(1, this,
                WorkspaceBaseFragment.class, "observeEffects",
                "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 19)});
        // Dialogs added here are dismissed and dropped in onDestroyView.
        this.dialogs = new ArrayList<>();
    }

    public static void navigateTo(WorkspaceBaseFragment fragment, int destinationId) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(destinationId, null, null);
    }

    /**
     * Showing dialogs are dismissed and the list is cleared before super.onDestroyView, so no tracked dialog
     * survives this call.
     */
    @Override
    public void onDestroyView() {
        ArrayList dialogs = this.dialogs;
        for (Object element : dialogs) {
            Dialog dialog = (Dialog) element;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs before super.onViewCreated, so the view model has switched workspace before the
        // base class does its own view setup.
        refreshWorkspace();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final List getItems() {
        return this.effectObservers;
    }

    /**
     * With no current workspace, a null id is passed to switchWorkspace; the workspace read here
     * is returned as is.
     */
    public final WorkspaceSummary refreshWorkspace() {
        WorkspaceSummary workspace = currentWorkspace();
        createViewModel().switchWorkspace(
                workspace != null ? workspace.getId() : null,
                currentUserId()
        );
        return workspace;
    }

    /**
     * Null when the user flow holds no user.
     */
    public final String currentUserId() {
        User user = (User) ((StateFlow) getLoginViewModel().getUserStateFlow()).getValue();
        if (user != null) {
            return user.getId();
        }
        return null;
    }

    @Override
    public final WorkspaceSettingsViewModel createViewModel() {
        return (WorkspaceSettingsViewModel) viewModelLazy.getValue();
    }

    public final WorkspaceSummary currentWorkspace() {
        return (WorkspaceSummary) ((StateFlow) getLoginViewModel().getCurrentWorkspace()).getValue();
    }

    public void onQueryChanged(String query) {
    }

    public void showToast(String message, UiText uiText) {
        Context context = requireContext();
        String text = uiText.resolve(requireContext());
        ChatUtilsKt.showToast(context, text);
    }

    // Replaces any stored entry with the same id by the given workspace, then persists it.
    public void removeWorkspace(WorkspaceSummary workspace) {
        Intrinsics.checkNotNullParameter(workspace, "workspace");
        LoginViewModel loginViewModel = getLoginViewModel();
        MutableStateFlow state = loginViewModel.workspacesState;
        Object oldValue;
        ArrayList filtered;
        // Retries until compareAndSet succeeds, so a concurrent change to the list is not
        // overwritten. The workspace is appended after the filtered entries.
        do {
            oldValue = state.getValue();
            List oldList = (List) oldValue;
            filtered = new ArrayList<>();
            for (Object element : oldList) {
                if (!Intrinsics.areEqual(((WorkspaceSummary) element).getId(), workspace.getId())) {
                    filtered.add(element);
                }
            }
        } while (!state.compareAndSet(oldValue, CollectionsKt.plus(filtered, workspace)));
        // The update job runs in the login view model's scope, so it is tied to that model's
        // lifetime rather than this fragment's.
        BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorkspaceUpdateJob(loginViewModel, workspace, null, 0));
        loginViewModel.observeSessionChanges();
    }

    /**
     * Called once a page is done with [workspace] (joined or created): the workspace is kept in
     * the stored list, as removeWorkspace does. Pages then leave.
     */
    public void navigateOff(WorkspaceSummary workspace) {
        removeWorkspace(workspace);
    }

    // Navigates up only once; later calls are ignored.
    public final void navigateUp() {
        if (navigated) {
            return;
        }
        navigated = true;
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
    }

    // The tab pages' bar and banner calls in the static form the Java pages make them (see
    // WorkspaceBaseFragment2.showStatus and withKey).

    /** The bottom bar's primary button labelled text running action; null text hides the bar. */
    public static void bindPrimaryButton(WorkspaceBaseFragment2 fragment, String text, kotlin.jvm.functions.Function0 action, int mask) {
        fragment.showStatus(text, true, action);
    }

    /** The bottom bar's secondary button labelled text running action; null text hides the bar. */
    public static void setHeaderAction(WorkspaceBaseFragment2 fragment, String text, kotlin.jvm.functions.Function0 action, int mask) {
        WorkspaceBaseFragment2.showStatus(fragment, text, action, mask);
    }

    /** The page's result banner, without an action of its own. */
    public static void clearSecondaryAction(WorkspaceBaseFragment2 fragment) {
        WorkspaceBaseFragment2.clearNotice(fragment);
    }

    /** The page's result banner under the page's top rows, without an action of its own. */
    public static void bindTabStrip(WorkspaceBaseFragment2 fragment) {
        WorkspaceBaseFragment2.clearNotice(fragment);
    }

    /** The shared workspace settings view model, under the name the merged page actions call. */
    public WorkspaceSettingsViewModel settingsViewModel() {
        return createViewModel();
    }
}
