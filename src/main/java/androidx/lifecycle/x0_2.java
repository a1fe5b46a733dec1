/*
 * Implements many small deferred actions behind a single Function0. The constructor stores an
 * integer that picks a branch and the object that branch casts and acts on, and each call to
 * invoke() runs that branch again. Most branches are click or lazy-value handlers: navigating
 * between screens, reading a StateFlow value, building a support email, showing an account picker
 * or creating a list differ. Two are long: one builds and restores a NavController for a
 * NavHostFragment, and one decodes an image stream into a sampled, scaled and EXIF-oriented
 * BitmapDrawable. Anything a branch throws, checked or not, leaves invoke() unchanged through
 * rethrow.
 */
package androidx.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.navigation.fragment.NavHostFragment;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.presentation.PeltaToApplication;
import com.peltato.console.presentation.account.AuthenticatorFragment;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DevicesFragment;
import com.peltato.console.presentation.chat.QuickRepliesFragment;
import com.peltato.console.presentation.inbox.NewChatFragment;
import com.peltato.console.presentation.more.BroadcastFragment;
import com.peltato.console.presentation.support.TicketFormFragment;
import com.peltato.console.presentation.workspace.AccountAccessFragment;
import com.peltato.console.presentation.workspace.MemberDetailFragment;
import com.peltato.console.presentation.workspace.MembersFragment;
import com.peltato.console.presentation.workspace.MuteSettingsFragment;

import app.workspace.ConsoleActionCoroutine;
import app.workspace.WorkspaceBaseFragment;

import app.chat2.TicketCategory;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chat3.PickerOption;

import coil.decode.ImageSource.Metadata;

import app.chats.KitFragment;

/**
 * Each instance is bound to one branch for its whole life, because both fields are final and set
 * only by the constructor. A caller that needs a different action builds a new instance.
 */
public final class x0_2 implements Function0 {
    /**
     * Selects the branch that invoke() runs. Values 0 to 25 have their own case, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int classId;
    /**
     * The receiver for the chosen branch, stored as Object and cast to the type that branch
     * expects. A mismatched pair of id and receiver fails with ClassCastException only when
     * invoke() runs, not at construction.
     */
    public final Object originalCallable;

    /**
     * Does no checking; the pairing of id and receiver is the caller's responsibility.
     */
    public x0_2(int classId, Object originalCallable) {
        this.classId = classId;
        this.originalCallable = originalCallable;
    }

    /**
     * Returns whatever the branch produces: a value for the lazy-value branches, kotlin.Unit for
     * the action branches, and null from branch 1 or when branch 24 finds no update manager.
     */
    @Override
    public final Object invoke() {
        // The catch below wraps the whole switch, so checked exceptions thrown inside, such as
        // those the image decoder stores and rethrows, pass through to the caller unwrapped.
        try {
            int id = classId;
            // Only branch 24 assigns this; it stays null when that branch does not create an
            // update manager.
            Object result = null;
            switch (id) {
                case 0:
                    // Delegates to SavedStateHandleSupport to obtain the saved-state-handles
                    // ViewModel from the owner's ViewModelStore.
                    return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) originalCallable);
                // Tells the activity that its content is fully drawn; the null return stands in
                // for no value.
                case 1:
                    ((androidx.fragment.app.FragmentActivity) originalCallable).reportFullyDrawn();
                    return null;
                case 2:
                    {
                        // Works on the entry's internal state holder, which records both whether a
                        // saved state registry is attached and the entry's lifecycle state.
                        navstate.NavBackStackEntryImpl impl = ((androidx.navigation.NavBackStackEntry) originalCallable).impl;
                        // The handle may only be read between the entry reaching CREATED on the
                        // back stack and its destruction. The two checks reject the time before
                        // and the time after, in that order.
                        if (!impl.savedStateRegistryAttached) {
                            throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                        }
                        if (impl.lifecycle.state == Lifecycle.State.DESTROYED) {
                            throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                        }
                        // Gets or creates the saved-state ViewModel scoped to the entry, using the
                        // entry's default factory, and returns the SavedStateHandle it holds.
                        // Repeated calls on a live entry get the same ViewModel and therefore the
                        // same handle.
                        return ((navstate.SavedStateViewModel) viewmodel.ViewModelProviders.create(impl.entry, (ViewModelProvider.Factory) impl.defaultFactory.getValue())
                                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(navstate.SavedStateViewModel.class))).handle;
                    }
                case 3:
                    {
                        // Returns the current value of the view model's StateFlow at the moment of
                        // the call, not a subscription, so the answer can change between calls.
                        Boolean started = (Boolean) ((kotlinx.coroutines.flow.StateFlow) ((app.avatar.SendViewModel) originalCallable).started.state).getValue();
                        return started;
                    }
                case 4:
                    {
                        // Builds and sends a support email: a labelled details block is assembled
                        // from the ticket category, app version, device, language and user id,
                        // then appended under the user's description.
                        TicketFormFragment fragment = (TicketFormFragment) originalCallable;
                        String empty = "";
                        // The category may be unset; it then becomes null and later an empty
                        // string, so the category line is still present with an empty value.
                        TicketCategory category = (TicketCategory) ((kotlinx.coroutines.flow.StateFlow) fragment.getViewModel().category).getValue();
                        String categoryLabel;
                        if (category != null) {
                            categoryLabel = fragment.getString(category.labelRes);
                        } else {
                            categoryLabel = null;
                        }
                        String categoryText = categoryLabel == null ? "" : categoryLabel;
                        String categoryTitle = fragment.getString(R.string.ticket_category_label);
                        kotlin.Pair categoryPair = new kotlin.Pair(categoryTitle, categoryText);
                        String versionTitle = fragment.getString(R.string.help_app_version);
                        // The version text is a fixed literal and is not read from the package at
                        // runtime.
                        kotlin.Pair versionPair = new kotlin.Pair(versionTitle, "1.0.0 (1)");
                        String deviceTitle = fragment.getString(R.string.help_device);
                        // Produces text such as "<model> · Android 14", with a middle dot between
                        // the device model and the OS release string.
                        String deviceText = app.text.StringUtils.join(util.DeviceInfoKt.deviceModel(), " \u00b7 ", app.text.StringUtils.concat("Android ", Build.VERSION.RELEASE));
                        kotlin.Pair devicePair = new kotlin.Pair(deviceTitle, deviceText);
                        String languageTitle = fragment.getString(R.string.settings_language);
                        String languageText = util.DeviceInfoKt.languageName(fragment.requireContext());
                        kotlin.Pair languagePair = new kotlin.Pair(languageTitle, languageText);
                        String userIdTitle = fragment.getString(R.string.profile_user_id);
                        User user = (User) ((kotlinx.coroutines.flow.StateFlow) fragment.getProfileViewModel().currentUser).getValue();
                        String userId;
                        if (user != null) {
                            userId = user.getId();
                        } else {
                            userId = null;
                        }
                        String userIdText = userId != null ? userId : empty;
                        // Joins the five title/value pairs in this fixed order, one per line, with
                        // no prefix or suffix and no limit (-1). How each pair is rendered is left
                        // to the formatter passed as the last argument.
                        String details = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{categoryPair, versionPair, devicePair, languagePair, new kotlin.Pair(userIdTitle, userIdText)}), "\n",
                                "", "", -1, "...", new format.EntryFormatter(19));
                        String subject = fragment.getViewModel().subject;
                        // An empty subject is replaced by a default subject string formatted with
                        // the brand name; any non-empty subject, even whitespace, is kept as
                        // typed.
                        if (subject.length() == 0) {
                            subject = fragment.getString(R.string.help_report_subject, fragment.getString(R.string.brand_name));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");
                        }
                        Context context = fragment.requireContext();
                        String supportEmail = fragment.getString(R.string.support_email);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportEmail, "getString(...)");
                        // The recipient address is trimmed before use. The body is the
                        // description, a blank line, an em dash line and then the details block,
                        // for example "It crashes\n\n—\nCategory: …".
                        helpers.ChannelKt.sendEmail(context, kotlin.text.StringsKt.trim((CharSequence) supportEmail).toString(), subject, app.text.StringUtils.join(fragment.getViewModel().description, "\n\n\u2014\n", details));
                        return kotlin.Unit.INSTANCE;
                    }
                case 5:
                    {
                        // Same pattern as branch 3: a one-time read of the current StateFlow
                        // value.
                        Boolean paused = (Boolean) ((kotlinx.coroutines.flow.StateFlow) ((app.support.TicketComposeViewModel) originalCallable).paused.state).getValue();
                        return paused;
                    }
                // Branches 6, 8 and 9 share one pattern: a shared fragment helper navigates to a
                // fixed destination id.
                case 6:
                    WorkspaceBaseFragment.navigateTo((AccountAccessFragment) originalCallable, R.id.createAccountFragment);
                    return kotlin.Unit.INSTANCE;
                // Pops the member detail screen instead of navigating to a new destination.
                case 7:
                    ((MemberDetailFragment) originalCallable).navigateUp();
                    return kotlin.Unit.INSTANCE;
                case 8:
                    WorkspaceBaseFragment.navigateTo((MembersFragment) originalCallable, R.id.workspaceInviteFragment);
                    return kotlin.Unit.INSTANCE;
                case 9:
                    WorkspaceBaseFragment.navigateTo((MuteSettingsFragment) originalCallable, R.id.workspaceMuteEditFragment);
                    return kotlin.Unit.INSTANCE;
                // Creates the NavController for a NavHostFragment and wires it to the fragment.
                // The order matters: set the lifecycle owner and ViewModelStore, add navigators,
                // restore saved controller state, register state providers, and only then set the
                // graph.
                case 10:
                    {
                        NavHostFragment fragment = (NavHostFragment) originalCallable;
                        // getContext() returns null before attach, so building the controller too
                        // early fails with this message instead of a null dereference later.
                        Context context = fragment.getContext();
                        if (context == null) {
                            throw new IllegalStateException("NavController cannot be created before the fragment is attached");
                        }
                        // The inflater is held as a Lazy, so a graph is inflated only when one of
                        // the setGraph calls below needs it.
                        androidx.navigation.NavController navController = new androidx.navigation.NavController(context);
                        kotlin.Lazy inflaterLazy = navController.navInflater;
                        navstate.NavControllerImpl impl = navController.impl;
                        androidx.lifecycle.LifecycleObserver lifecycleObserver = impl.lifecycleObserver;
                        androidx.navigation.NavigatorProvider navigatorProvider = impl.navigatorProvider;
                        // Moves the controller's lifecycle observer from any previous owner to
                        // this fragment, so the back stack follows this fragment's lifecycle.
                        // Re-running with the same fragment adds nothing, so the observer is never
                        // registered twice.
                        if (!fragment.equals(impl.lifecycleOwner)) {
                            LifecycleOwner previousOwner = impl.lifecycleOwner;
                            if (previousOwner != null) {
                                Lifecycle previousLifecycle = previousOwner.getLifecycle();
                                if (previousLifecycle != null) {
                                    previousLifecycle.removeObserver(lifecycleObserver);
                                }
                            }
                            impl.lifecycleOwner = fragment;
                            fragment.getLifecycle().addObserver(lifecycleObserver);
                        }
                        ViewModelStore viewModelStore = fragment.getViewModelStore();
                        // The ViewModel keyed by this fragment's store holds per-entry ViewModel
                        // stores. It may only be swapped while the back queue is empty, because
                        // existing entries already point at the old one.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(impl.viewModel, androidx.navigation.NavControllerViewModel.Companion.getInstance(viewModelStore))) {
                            if (!impl.backQueue.isEmpty()) {
                                throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                            }
                            impl.viewModel = androidx.navigation.NavControllerViewModel.Companion.getInstance(viewModelStore);
                        }
                        // The dialog navigator is registered first; both navigators use the child
                        // fragment manager, so destinations live inside this fragment.
                        Context dialogContext = fragment.requireContext();
                        androidx.fragment.app.FragmentManager dialogManager = fragment.getChildFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogManager, "getChildFragmentManager(...)");
                        navigatorProvider.addNavigator(new androidx.navigation.fragment.DialogFragmentNavigator(dialogContext, dialogManager));
                        Context fragmentContext = fragment.requireContext();
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                        int fragmentId = fragment.getId();
                        // Falls back to the default container when the fragment has no usable id
                        int containerId = fragmentId == 0 || fragmentId == -1 ? R.id.nav_host_fragment_container : fragmentId;
                        // For example, a NavHostFragment created in code with no id (0) or with -1
                        // hosts its fragments in the default container view instead.
                        navigatorProvider.addNavigator(new androidx.navigation.fragment.FragmentNavigator(fragmentContext, fragmentManager, containerId));
                        // The key is consumed, so this restored bundle can be read only once per
                        // restore. It is null on a fresh start, which skips the whole restore
                        // block.
                        Bundle bundle = fragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
                        if (bundle != null) {
                            // Restores the controller state saved by a previous instance
                            bundle.setClassLoader(context.getClassLoader());
                            LinkedHashMap backStackStates = impl.backStackStates;
                            Bundle navigatorState;
                            // A key that is present but holds null is treated as corrupt and fails
                            // through the missing-value helper. An absent key simply means there
                            // is no navigator state.
                            if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                                navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
                                if (navigatorState == null) {
                                    common.AppUtils.missingValue("android-support-nav:controller:navigatorState");
                                    throw null;
                                }
                            } else {
                                navigatorState = null;
                            }
                            // These values are only stored here. They are applied when setGraph
                            // runs below, which is why the graph is set after restoring.
                            impl.navigatorStateToRestore = navigatorState;
                            impl.backStackToRestore = bundle.containsKey("android-support-nav:controller:backStack")
                                    ? (Bundle[]) androidx.core.os.BundleCompat.getParcelableArrayList(bundle, "android-support-nav:controller:backStack", Bundle.class)
                                    .toArray(new Bundle[0]) : null;
                            // Previously kept back-stack states are discarded, so only the
                            // restored ones remain.
                            backStackStates.clear();
                            // Both arrays must be present. Each destination id is paired with the
                            // string at the same index, and an empty string stands for no saved
                            // back-stack id. For example, destIds [5, 9] with ids ["a", ""] map 5
                            // to "a" and 9 to null.
                            if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                                    && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                                int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                                if (destIds == null) {
                                    common.AppUtils.missingValue("android-support-nav:controller:backStackDestIds");
                                    throw null;
                                }
                                List backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                                if (backStackIds == null) {
                                    common.AppUtils.missingValue("android-support-nav:controller:backStackIds");
                                    throw null;
                                }
                                int index = 0;
                                for (int destId : destIds) {
                                    int next = index + 1;
                                    Integer key = destId;
                                    impl.backStackMap.put(key,
                                            !kotlin.jvm.internal.Intrinsics.areEqual(backStackIds.get(index), "") ? (String) backStackIds.get(index)
                                            : null);
                                    index = next;
                                }
                            }
                            // For each saved state id, the entry bundles stored under the prefixed
                            // key are rebuilt in order into a deque of entry states. An id whose
                            // own key is missing is skipped without error.
                            if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                                ArrayList<String> stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                                if (stateIds == null) {
                                    common.AppUtils.missingValue("android-support-nav:controller:backStackStates");
                                    throw null;
                                }
                                int size = stateIds.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = stateIds.get(index);
                                    index++;
                                    String stateId = (String) item;
                                    String stateKey = "android-support-nav:controller:backStackStates:" + stateId;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateKey, "key");
                                    if (bundle.containsKey(stateKey)) {
                                        ArrayList entries = androidx.core.os.BundleCompat.getParcelableArrayList(bundle,
                                                "android-support-nav:controller:backStackStates:" + stateId, Bundle.class);
                                        int capacity = entries.size();
                                        kotlin.collections.ArrayDeque states = new kotlin.collections.ArrayDeque(capacity);
                                        int entryCount = entries.size();
                                        int entryIndex = 0;
                                        while (entryIndex < entryCount) {
                                            Object entry = entries.get(entryIndex);
                                            entryIndex++;
                                            Bundle entryBundle = (Bundle) entry;
                                            states.addLast(new navigation.NavBackStackEntryState(entryBundle));
                                        }
                                        backStackStates.put(stateId, states);
                                    }
                                }
                            }
                            // Traced: if the key is absent, the first read is false and the second
                            // is true, giving null and then false. If it is stored as false, the
                            // result is false; if stored as true, the result is true. In every
                            // case the flag ends up equal to the stored value, defaulting to
                            // false.
                            boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                            Boolean deepLinkHandled;
                            if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                deepLinkHandled = null;
                            } else {
                                deepLinkHandled = handled;
                            }
                            navController.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                        }
                        // Registered after the restore has consumed the old bundle, so the next
                        // save writes fresh controller state under the same key.
                        fragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", new navfragment.StateProviderLambda(0, navController));
                        // A graph id saved by a previous instance replaces whatever graph id the
                        // fragment currently holds.
                        BaseBundle graphState = fragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId");
                        if (graphState != null) {
                            fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId");
                        }
                        // Registers the provider that saves the fragment's graph id for the next
                        // restore.
                        fragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", new navfragment.StateProviderLambda(1, fragment));
                        int graphId = fragment.graphId;
                        // A non-zero graph id (restored or already set on the fragment) is
                        // inflated with no start arguments. Only when it is 0 are the fragment
                        // arguments consulted, and those also supply start destination arguments.
                        if (graphId != 0) {
                            impl.setGraph(((androidx.navigation.NavInflater) inflaterLazy.getValue()).inflate(graphId), null);
                        } else {
                            Bundle arguments = fragment.getArguments();
                            int argumentGraphId;
                            if (arguments != null) {
                                argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId");
                            } else {
                                argumentGraphId = 0;
                            }
                            Bundle startArguments = arguments != null
                                    ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                            // With no graph id from either source, the controller is returned
                            // without a graph, and the caller must set one later.
                            if (argumentGraphId != 0) {
                                impl.setGraph(((androidx.navigation.NavInflater) inflaterLazy.getValue()).inflate(argumentGraphId), startArguments);
                            }
                        }
                        return navController;
                    }
                case 11:
                    {
                        String uriPattern = (String) originalCallable;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uriPattern, "uriPattern");
                        // The pattern is checked for null here; the two other NavDeepLink parts,
                        // action and MIME type, are passed as null.
                        return new androidx.navigation.NavDeepLink(uriPattern, null, null);
                    }
                case 12:
                    {
                        LifecycleOwner owner = (host.HostProvider) originalCallable;
                        // Every call adds a new observer instance, so invoking this twice on the
                        // same owner registers two observers.
                        owner.getLifecycle().addObserver(new host.HostObserver(0, owner));
                        return kotlin.Unit.INSTANCE;
                    }
                case 13:
                    {
                        // Resolves the injected provider lazily. If the injection has not yet set
                        // the field, this throws the Kotlin uninitialized-property error naming
                        // mediaClient.
                        javax.inject.Provider provider = ((PeltaToApplication) originalCallable).mediaClient;
                        if (provider == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mediaClient");
                            throw null;
                        }
                        // Each invoke() asks the provider again, so whether the same client is
                        // returned depends on the provider's scope.
                        Object mediaClient = provider.get();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mediaClient, "get(...)");
                        return (client.MediaClient) mediaClient;
                    }
                case 14:
                    {
                        androidx.fragment.app.Fragment fragment = (AuthenticatorFragment) originalCallable;
                        // Clears any earlier result stored under "you_page_result" on the current
                        // entry before navigating, so the next screen does not see a stale value.
                        // With no current entry this step is skipped.
                        androidx.navigation.NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
                        if (entry != null) {
                            SavedStateHandle handle = entry.getSavedStateHandle();
                            if (handle != null) {
                                handle.set("you_page_result", null);
                            }
                        }
                        // Navigation resolves the controller from the fragment's view, so this
                        // needs the view to exist; requireView() throws otherwise.
                        androidx.navigation.Navigation.findNavController(fragment.requireView()).navigate(R.id.authenticatorOffFragment, null, null);
                        return kotlin.Unit.INSTANCE;
                    }
                case 15:
                    {
                        DeleteAccountFragment fragment = (DeleteAccountFragment) originalCallable;
                        List options = DeleteAccountFragment.OPTIONS;
                        app.account.DeleteAccountViewModel viewModel = fragment.getViewModel();
                        // Starts the view model's "delete" action with a coroutine bound to the
                        // view model. The remaining arguments are passed as given.
                        viewModel.runAction("delete", new ConsoleActionCoroutine((Object) viewModel, (Object) null, (Object) null, (kotlin.coroutines.Continuation) null, 10));
                        return kotlin.Unit.INSTANCE;
                    }
                case 16:
                    ((DeviceDetailFragment) originalCallable).getDetailViewModel().refresh();
                    return kotlin.Unit.INSTANCE;
                // Navigates to the devices screen through a helper that also sets a title from the
                // string resource.
                case 17:
                    navutils.TitledNavigation.navigateWithTitle(NavHostFragment.findNavController((DevicesFragment) originalCallable), R.string.devices_title, R.id.devicesFragment, null, null,
                            R.id.devicesFragment, 56);
                    return kotlin.Unit.INSTANCE;
                case 18:
                    {
                        // Closes the account-access dialog only if it is showing and its window's
                        // decor view is still attached. Dismissing a detached dialog is thus
                        // skipped, and calling this twice does nothing the second time.
                        app.dispatch.AccountAccessDialog dialog = (app.dispatch.AccountAccessDialog) originalCallable;
                        // Only dismiss while the dialog window is still attached
                        if (dialog.isShowing()) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                if (decorView != null && decorView.isAttachedToWindow()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 19:
                    NavHostFragment.findNavController((QuickRepliesFragment) originalCallable).navigate(R.id.quickReplyEditFragment, null, null);
                    return kotlin.Unit.INSTANCE;
                case 20:
                    ((app.account2.BaseActionFragment) originalCallable).getViewModel().load();
                    return kotlin.Unit.INSTANCE;
                // Opens an account picker for a new chat: each account becomes a picker option,
                // and the choice is reported back to the fragment.
                case 21:
                    {
                        NewChatFragment fragment = (NewChatFragment) originalCallable;
                        Context context = fragment.requireContext();
                        Iterable accountList = fragment.accounts;
                        // Presizes the list with the account count, or 10 when the iterable's size
                        // is unknown.
                        int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(accountList, 10);
                        ArrayList list = new ArrayList<>(capacity);
                        for (WaAccount account : (Iterable<WaAccount>) accountList) {
                            String[] parts = new String[2];
                            String accountId = account.getId();
                            String title = app.account2.AccountFormHelpers.displayName(account, context);
                            parts[0] = app.account2.AccountFormHelpers.detailText(account);
                            parts[1] = fragment.getString(app.account2.AccountFormHelpers.statusStyle(account.getAccountStatus()).labelRes);
                            // The subtitle joins the account's detail text and its localized
                            // status label with a middle dot, for example "+123 · Connected".
                            String subtitle = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.toList(parts), " \u00b7 ", "", "", -1, "...", null);
                            boolean ready = app.account2.AccountFormHelpers.isReady(account);
                            // The last argument marks whether the option is ready; the dialog's
                            // secondary text says only ready accounts apply.
                            list.add(new PickerOption(16, accountId, title, subtitle, null, ready));
                        }
                        String pickerTitle = fragment.getString(R.string.broadcast_send_from);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pickerTitle, "getString(...)");
                        // The fragment's currently selected account id is passed so the picker can
                        // mark it; the callback receives the fragment to handle the selection.
                        shared.SharedUtils.showPicker(context, pickerTitle, fragment.getString(R.string.new_chat_ready_only), list, fragment.selectedAccountId,
                                new ui.UiCallback(28, fragment));
                        return kotlin.Unit.INSTANCE;
                    }
                case 22:
                    {
                        // Decodes the image in two BitmapFactory passes over one buffered stream.
                        // Peeked copies are used for the bounds pass and the EXIF read, so the
                        // real stream is consumed only by the final decode.
                        coil.decode.BitmapFactoryDecoder decoder = (coil.decode.BitmapFactoryDecoder) originalCallable;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        coil.request.Options decodeOptions = decoder.options;
                        coil.decode.ImageSource imageSource = decoder.source;
                        okio.Source rawSource = imageSource.source();
                        // Read errors do not escape BitmapFactory directly: this wrapper stores
                        // them, and the code checks its exception field after each pass and
                        // rethrows.
                        sources.ExceptionCatchingSource catchingSource = new sources.ExceptionCatchingSource(rawSource);
                        okio.BufferedSource bufferedSource = okio.Okio.buffer(catchingSource);
                        // First pass only reads the bounds and MIME type from a peeked copy
                        options.inJustDecodeBounds = true;
                        // peek() reads ahead without consuming, so the final decode below still
                        // starts at byte zero.
                        okio.BufferedSource peekSource = okio.Okio.buffer(bufferedSource.peek());
                        BitmapFactory.decodeStream(peekSource.inputStream(), null, options);
                        // Bounds decoding can fail quietly inside BitmapFactory; a stored read
                        // error is surfaced here before any sizing work starts.
                        Exception boundsException = (Exception) catchingSource.exception;
                        if (boundsException != null) {
                            throw boundsException;
                        }
                        options.inJustDecodeBounds = false;
                        Paint paint = decode.Rendering.PAINT;
                        String outMimeType = options.outMimeType;
                        coil.decode.ExifOrientationPolicy exifPolicy = decoder.exifPolicy;
                        Set supportedTypes = decode.SupportedTypes.TYPES;
                        // Exif policy ordinal 0 never reads EXIF, ordinal 1 reads it only for MIME
                        // types in the supported set, and ordinal 2 always reads it. Any other
                        // ordinal is an unmatched branch.
                        int ordinal = exifPolicy.ordinal();
                        decode.Orientation orientation;
                        resolve: {
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new kotlin.NoWhenBranchMatchedException();
                                    }
                                } else if (outMimeType == null || !decode.SupportedTypes.TYPES.contains(outMimeType)) {
                                    orientation = decode.Orientation.NONE;
                                    break resolve;
                                }
                                // Reached for ordinal 2, and for ordinal 1 when the MIME type is
                                // supported. EXIF is read from another peeked copy so the stream
                                // position is preserved.
                                boolean debug = exif.ExifReader.DEBUG;
                                okio.BufferedSource exifSource = okio.Okio.buffer(bufferedSource.peek());
                                java.io.InputStream exifStream = exifSource.inputStream();
                                decode.ExifSource exifInput = new decode.ExifSource(exifStream);
                                androidx.exifinterface.media.ExifInterface exifReader = new androidx.exifinterface.media.ExifInterface(exifInput);
                                // A missing tag defaults to 1, the normal orientation, which maps
                                // to rotation 0 and no flip.
                                int exifOrientation = exifReader.getAttributeInt("Orientation", 1);
                                // EXIF orientations 2, 4, 5 and 7 are mirrored. Paired with the
                                // switch below, for example 4 is a flip plus 180 degrees and 7 is
                                // a flip plus 90 degrees.
                                boolean exifFlipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5;
                                int exifRotation;
                                switch (exifReader.getAttributeInt("Orientation", 1)) {
                                    case 3:
                                    case 4:
                                        exifRotation = 180;
                                        break;
                                    case 5:
                                    case 8:
                                        exifRotation = 270;
                                        break;
                                    case 6:
                                    case 7:
                                        exifRotation = 90;
                                        break;
                                    default:
                                        exifRotation = 0;
                                        break;
                                }
                                orientation = new decode.Orientation(exifRotation, exifFlipped);
                            } else {
                                orientation = decode.Orientation.NONE;
                            }
                        }
                        // The orientation is read before sizing because a 90 or 270 degree
                        // rotation swaps which source side is compared with the target width.
                        int rotation = orientation.rotation;
                        boolean flipped = orientation.flipped;
                        // Read errors during the EXIF pass surface here, again before the full
                        // decode.
                        Exception exifException = (Exception) catchingSource.exception;
                        if (exifException != null) {
                            throw exifException;
                        }
                        // The decoded bitmap is never requested mutable; when a transform is
                        // needed, a new bitmap is drawn below instead.
                        options.inMutable = false;
                        ColorSpace colorSpace = decodeOptions.getColorSpace();
                        Context context = decodeOptions.getContext();
                        coil.size.Size size = decodeOptions.getSize();
                        if (colorSpace != null) {
                            options.inPreferredColorSpace = colorSpace;
                        }
                        options.inPremultiplied = decodeOptions.getPremultipliedAlpha();
                        Bitmap.Config config = decodeOptions.getConfig();
                        // A flip or rotation redraws the pixels through a software Canvas below,
                        // so a missing or HARDWARE config is replaced by ARGB_8888 in that case.
                        if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        // JPEG carries no alpha, so when allowed, an ARGB_8888 request for a JPEG
                        // drops to RGB_565, halving memory per pixel.
                        if (decodeOptions.getAllowRgb565() && config == Bitmap.Config.ARGB_8888 && kotlin.jvm.internal.Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                            config = Bitmap.Config.RGB_565;
                        }
                        Bitmap.Config outConfig = options.outConfig;
                        Bitmap.Config wideConfig = Bitmap.Config.RGBA_F16;
                        // If the source itself decodes to half-float RGBA, that wide format is
                        // kept unless a HARDWARE bitmap was asked for.
                        options.inPreferredConfig = outConfig == wideConfig && config != Bitmap.Config.HARDWARE ? wideConfig : config;
                        Metadata metadata = imageSource.getMetadata();
                        // A resource at its original size is scaled the way resources normally
                        // are, from the resource's density to the screen density, with no
                        // sampling.
                        if (metadata instanceof coil.decode.ResourceMetadata && kotlin.jvm.internal.Intrinsics.areEqual(size, coil.size.Size.ORIGINAL)) {
                            options.inSampleSize = 1;
                            options.inScaled = true;
                            options.inDensity = ((coil.decode.ResourceMetadata) metadata).getDensity();
                            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                        } else {
                            // Zero or negative bounds mean the size could not be read, so the
                            // image is decoded at full size with no scaling.
                            int outWidth = options.outWidth;
                            if (outWidth > 0) {
                                int outHeight = options.outHeight;
                                if (outHeight > 0) {
                                    int srcWidth;
                                    // srcWidth becomes the width after rotation; for a 4000x3000
                                    // image rotated 90 degrees it is 3000, and outWidth, left
                                    // unchanged, serves as the rotated height 4000.
                                    if (rotation != 90 && rotation != 270) {
                                        srcWidth = outWidth;
                                    } else {
                                        srcWidth = outHeight;
                                    }
                                    // From here on outWidth holds the source height
                                    if (rotation != 90 && rotation != 270) {
                                        outWidth = outHeight;
                                    }
                                    // With Size.ORIGINAL the target equals the rotated source;
                                    // otherwise each target side comes from the requested size
                                    // under the scale mode.
                                    coil.size.Scale scale = decodeOptions.getScale();
                                    coil.size.Size unrestricted = coil.size.Size.ORIGINAL;
                                    int dstWidth;
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(size, unrestricted)) {
                                        dstWidth = srcWidth;
                                    } else {
                                        dstWidth = sizing.DimensionUtils.scaleDimension(size.width, scale);
                                    }
                                    int dstHeight;
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(size, unrestricted)) {
                                        dstHeight = outWidth;
                                    } else {
                                        dstHeight = sizing.DimensionUtils.scaleDimension(size.height, scale);
                                    }
                                    // Each sample is the largest power of two not above the
                                    // source-to-target ratio. For a 4000x3000 source and a
                                    // 1000x1000 target: width 4000/1000 = 4 gives 4, and height
                                    // 3000/1000 = 3 gives 2.
                                    int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                                    int heightSample = Integer.highestOneBit(outWidth / dstHeight);
                                    // Scale ordinal 0 takes the smaller sample (2 in the example),
                                    // keeping enough pixels to cover the target. Ordinal 1 takes
                                    // the larger (4), keeping the image within the target.
                                    int sampleOrdinal = scale.ordinal();
                                    int sampleSize;
                                    if (sampleOrdinal != 0) {
                                        if (sampleOrdinal != 1) {
                                            throw new kotlin.NoWhenBranchMatchedException();
                                        }
                                        sampleSize = Math.max(widthSample, heightSample);
                                    } else {
                                        sampleSize = Math.min(widthSample, heightSample);
                                    }
                                    // An image already smaller than the target gives a ratio below
                                    // 1 and a sample of 0, which is clamped to 1 (no subsampling).
                                    if (sampleSize < 1) {
                                        sampleSize = 1;
                                    }
                                    options.inSampleSize = sampleSize;
                                    // The remaining factor is computed against the subsampled
                                    // size. For sample 2 the example gives 1000/2000 = 0.5 and
                                    // 1000/1500 ≈ 0.667; ordinal 0 takes the larger, 0.667, for
                                    // about 1333x1000. For sample 4 it gives 1.0 and 1.333;
                                    // ordinal 1 takes the smaller, 1.0.
                                    double sample = sampleSize;
                                    double widthScale = dstWidth / (srcWidth / sample);
                                    double heightScale = dstHeight / (outWidth / sample);
                                    int scaleOrdinal = scale.ordinal();
                                    double factor;
                                    if (scaleOrdinal != 0) {
                                        if (scaleOrdinal != 1) {
                                            throw new kotlin.NoWhenBranchMatchedException();
                                        }
                                        factor = Math.min(widthScale, heightScale);
                                    } else {
                                        factor = Math.max(widthScale, heightScale);
                                    }
                                    // When an inexact size is allowed, the image is never
                                    // enlarged: any factor above 1 becomes 1.
                                    if (decodeOptions.getAllowInexactSize() && factor > 1.0) {
                                        factor = 1.0;
                                    }
                                    boolean unscaled;
                                    if (factor == 1.0) {
                                        unscaled = true;
                                    } else {
                                        unscaled = false;
                                    }
                                    options.inScaled = !unscaled;
                                    // BitmapFactory scales by inTargetDensity / inDensity, so the
                                    // factor is encoded as a ratio against Integer.MAX_VALUE for
                                    // precision. A factor of 0.667 gives a density of MAX_VALUE
                                    // and a target of about 0.667 × MAX_VALUE.
                                    if (!unscaled) {
                                        if (factor > 1.0) {
                                            options.inDensity = kotlin.math.MathKt.roundToInt(Integer.MAX_VALUE / factor);
                                            options.inTargetDensity = Integer.MAX_VALUE;
                                        } else {
                                            options.inDensity = Integer.MAX_VALUE;
                                            options.inTargetDensity = kotlin.math.MathKt.roundToInt(Integer.MAX_VALUE * factor);
                                        }
                                    }
                                } else {
                                    options.inSampleSize = 1;
                                    options.inScaled = false;
                                }
                            } else {
                                options.inSampleSize = 1;
                                options.inScaled = false;
                            }
                        }
                        // If the decode throws, the stream is closed with that error attached and
                        // the error is rethrown; on success the stream is closed just below.
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(bufferedSource.inputStream(), null, options);
                        } catch (Throwable decodeError) {
                            try {
                                throw decodeError;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(bufferedSource, decodeError);
                            }
                        }
                        bufferedSource.close();
                        // The final pass may also have hit a read error that BitmapFactory
                        // swallowed. It is rethrown in preference to the null-bitmap error below.
                        Exception decodeException = (Exception) catchingSource.exception;
                        if (decodeException != null) {
                            throw decodeException;
                        }
                        if (bitmap == null) {
                            throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        }
                        // The bitmap is tagged with the screen density, so drawing it does not
                        // rescale it again.
                        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        if (flipped || rotation > 0) {
                            // Mirrors horizontally about the center first, then rotates about the
                            // same center, so a mirrored orientation becomes a flip followed by
                            // the rotation.
                            Matrix matrix = new Matrix();
                            float centerX = bitmap.getWidth() / 2.0F;
                            float centerY = bitmap.getHeight() / 2.0F;
                            if (flipped) {
                                matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                            }
                            if (rotation > 0) {
                                matrix.postRotate(rotation, centerX, centerY);
                            }
                            float width = bitmap.getWidth();
                            float height = bitmap.getHeight();
                            RectF bounds = new RectF(0.0F, 0.0F, width, height);
                            // Transforming about the center can move the bitmap into negative
                            // coordinates. For a 200x100 bitmap rotated 90 degrees, the bounds
                            // become x 50 to 150 and y -50 to 150, so the translation (-50, +50)
                            // moves it back to the origin.
                            matrix.mapRect(bounds);
                            float left = bounds.left;
                            if (left != 0.0F || bounds.top != 0.0F) {
                                matrix.postTranslate(-left, -bounds.top);
                            }
                            Bitmap output;
                            // A quarter turn swaps the output sides (200x100 becomes 100x200); a
                            // 180 degree turn or a bare flip keeps them. A bitmap with no config
                            // gets ARGB_8888.
                            if (rotation != 90 && rotation != 270) {
                                int outputWidth = bitmap.getWidth();
                                int outputHeight = bitmap.getHeight();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                output = Bitmap.createBitmap(outputWidth, outputHeight,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            } else {
                                int outputWidth = bitmap.getHeight();
                                int outputHeight = bitmap.getWidth();
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                output = Bitmap.createBitmap(outputWidth, outputHeight,
                                        bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            }
                            new Canvas(output).drawBitmap(bitmap, matrix, decode.Rendering.PAINT);
                            // The source bitmap is recycled once it has been drawn into the
                            // output, so only the transformed copy stays alive.
                            bitmap.recycle();
                            bitmap = output;
                        }
                        Resources resources = context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        // Marks the result as sampled whenever subsampling or density scaling was
                        // applied, so the decoded pixels are smaller or larger than the source.
                        boolean sampled = options.inSampleSize > 1 || options.inScaled;
                        return new coil.decode.DecodeResult(drawable, sampled);
                    }
                case 23:
                    {
                        app.ui.base.BaseListAdapter adapter = (app.ui.base.BaseListAdapter) originalCallable;
                        Object sharedState = diff.AsyncDiffer.SHARED;
                        // Adapts the adapter to the differ: the diff callback compares items, and
                        // the update callback forwards computed changes to the adapter's notify
                        // methods.
                        app.ui.base.DiffCallback diffCallback = new app.ui.base.DiffCallback(adapter);
                        androidx.recyclerview.widget.AdapterListUpdateCallback updateCallback = new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter);
                        // The diff executor is created once, under the lock, as a fixed pool of
                        // two threads. It is then shared by every adapter.
                        // AsyncDifferConfig.Builder.build() creates that shared executor.
                        androidx.recyclerview.widget.AsyncDifferConfig diffConfig = new androidx.recyclerview.widget.AsyncDifferConfig.Builder(diffCallback).build();
                        // Returns a new differ each call; a caller that keeps one per adapter must
                        // cache the result.
                        return new androidx.recyclerview.widget.AsyncListDiffer(updateCallback, diffConfig);
                    }
                // Returns a Play in-app update manager only when the app was installed by the Play
                // Store; otherwise it returns null.
                case 24:
                    {
                        Context context = ((app.base.InAppUpdateController) originalCallable).context;
                        Object installingPackageName;
                        // Any failure while reading the installer is captured as a Result failure
                        // instead of thrown, and is later treated as an unknown installer.
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            // API level 30 and above reads the installer through the
                            // install-source info; older levels use the older installer-name
                            // query.
                            if (Build.VERSION.SDK_INT >= 30) {
                                installingPackageName = packageManager.getInstallSourceInfo(context.getPackageName())
                                        .getInstallingPackageName();
                            } else {
                                installingPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                            }
                        } catch (Throwable error) {
                            installingPackageName = kotlin.ResultKt.createFailure(error);
                        }
                        // The update manager is only created for installs from the Play Store
                        if (kotlin.jvm.internal.Intrinsics.areEqual((String) (installingPackageName instanceof kotlin.Result.Failure ? null : installingPackageName),
                                "com.android.vending")) {
                            // If the factory throws, the failure is captured and the branch
                            // returns null instead of failing.
                            Object manager;
                            try {
                                manager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context.getApplicationContext());
                            } catch (Throwable error) {
                                manager = kotlin.ResultKt.createFailure(error);
                            }
                            if (!(manager instanceof kotlin.Result.Failure)) {
                                result = manager;
                            }
                            result = (com.google.android.play.core.appupdate.AppUpdateManager) result;
                        }
                        // Null here means either a non-Play installer, an unreadable installer, or
                        // a manager that could not be created.
                        return result;
                    }
                case 25:
                    // Returns the stored object unchanged, acting as a constant supplier.
                    return originalCallable;
                default:
                    // Runs for every id not listed above, so an unexpected id with a receiver that
                    // is not a BroadcastFragment fails with ClassCastException here.
                    KitFragment.navigateTo((BroadcastFragment) originalCallable, R.id.broadcastComposeFragment);
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler that
            // this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown as is,
     * without wrapping and without a throws clause on invoke().
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
