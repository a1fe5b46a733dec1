/*
 * Builds the view models of one scope: the constructor makes 39 lazy ServiceProvider objects,
 * indices 0 to 38, each given this module so it can call back into the create* helpers. Those
 * helpers fetch singletons from component with get() and wrap them in a new small holder object on
 * every call, so view models built from the same helper never share that holder. viewModelKeys and
 * getHiltViewModelMap list the same 43 class names. The second map pairs each name with a provider
 * field or with a lambda for the three classes that have no index. Nothing is built until a map
 * entry's get() is called.
 */
package app.avatar;

import app.account.AuthCodeViewModel;
import app.account.ContextWrapperHelper;
import app.account.DeleteAccountViewModel;
import app.account.DeviceSessionViewModel;
import app.account.MobileStateHolder;
import app.account.OtpViewModel;
import app.account.RequestCodeViewModel;
import app.account.SignInHistoryViewModel;
import app.account.StateHolderViewModel;
import app.account.VerificationViewModel;
import app.account.VerifyViewModel;
import app.account2.ChatAccountViewModel;
import app.account2.ConnectionsViewModel;
import app.account2.ConnectionsViewModel2;
import app.account2.SearchViewModel;
import app.auth.AuthRepository;
import app.auth.ChatHolder;
import app.base.ChatsBadgeViewModel;
import app.base.LoginViewModel;
import app.callbacks.SnapshotStore;
import app.chat.ScanViewModel;
import app.chat3.ChatViewModel;
import app.chat3.SearchViewModel2;
import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.MessagesViewModel;
import app.chats.AddressBookViewModel;
import app.chats.ApiKeysViewModel;
import app.chats.ApiKeysViewModel2;
import app.chats.ChatListViewModel;
import app.chats.ChatsViewModel;
import app.chats.FlowViewModel;
import app.chats.PreferencesViewModel;
import app.chats.YouViewModel;
import app.dispatch3.TaggedWrapper;
import app.inbox.ChatFilterViewModel;
import app.inbox.InboxViewModel;
import app.login.LoginStateHolder;
import app.login.SignInViewModel;
import app.network.NetworkMonitor;
import app.pool.HandlerTaskHolder;
import app.support.SupportTicketViewModel;
import app.support.TicketComposeViewModel;
import app.support.TicketFormViewModel;
import app.support.TicketFormViewModel2;
import app.support2.AccountRepositoryHolder;
import app.support2.ChatResolver;
import app.support2.MultiActionHelper;
import app.support2.UserSessionHolder;
import app.callback.Callback;
import app.util.holder.MultiTypeHolder;
import app.workspace.WorkspaceSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceModule implements la.e_2, GeneratedComponent {

    /**
     * The shared graph: every dependency here is fetched from one of its fields with get(), or
     * from one of its build methods, at the moment a helper or provider runs.
     */
    public final AppGraph2 component;

    /**
     * ServiceProvider reads this as module.store and passes it, in case 22, only to
     * LoginViewModel.
     */
    public final SavedStateHandle store;

    /**
     * Each field is set once in the constructor. The type argument is never checked at run time;
     * the index given in the constructor alone decides what get() builds, so index 5 on
     * chatListViewModelProvider yields a BroadcastComposeViewModel.
     */
    public final ServiceProvider<ChatAccountViewModel> chatAccountViewModelProvider;
    public final ServiceProvider<FlowViewModel> flowViewModelProvider;
    public final ServiceProvider<StateHolderViewModel> stateHolderViewModelProvider;
    public final ServiceProvider<PreferencesViewModel> preferencesViewModelProvider;
    public final ServiceProvider<ChatsViewModel> chatsViewModelProvider;
    public final ServiceProvider<ChatListViewModel> chatListViewModelProvider;
    public final ServiceProvider<ChatDetailsViewModel> chatDetailsViewModelProvider;
    public final ServiceProvider<MessagesViewModel> messagesViewModelProvider;
    public final ServiceProvider<ChatViewModel> chatViewModelProvider;
    public final ServiceProvider<ConnectionsViewModel> connectionsViewModelProvider;
    public final ServiceProvider<AddressBookViewModel> addressBookViewModelProvider;
    public final ServiceProvider<ConnectionsViewModel2> connectionsViewModel2Provider;
    public final ServiceProvider<DeleteAccountViewModel> deleteAccountViewModelProvider;
    public final ServiceProvider<DeviceSessionViewModel> deviceSessionViewModelProvider;
    public final ServiceProvider<RequestCodeViewModel> requestCodeViewModelProvider;
    public final ServiceProvider<AuthCodeViewModel> authCodeViewModelProvider;
    public final ServiceProvider<VerifyViewModel> verifyViewModelProvider;
    public final ServiceProvider<TicketFormViewModel> ticketFormViewModelProvider;
    public final ServiceProvider<InboxViewModel> inboxViewModelProvider;
    public final ServiceProvider<LoginStateHolder> loginStateHolderProvider;
    public final ServiceProvider<SignInViewModel> signInViewModelProvider;
    public final ServiceProvider<ChatsBadgeViewModel> chatsBadgeViewModelProvider;
    public final ServiceProvider<LoginViewModel> loginViewModelProvider;
    public final ServiceProvider<OtpViewModel> otpViewModelProvider;
    public final ServiceProvider<ChatFilterViewModel> chatFilterViewModelProvider;
    public final ServiceProvider<ApiKeysViewModel> apiKeysViewModelProvider;
    public final ServiceProvider<SearchViewModel> searchViewModelProvider;
    public final ServiceProvider<ApiKeysViewModel2> apiKeysViewModel2Provider;
    public final ServiceProvider<SearchViewModel2> searchViewModel2Provider;
    public final ServiceProvider<ContextWrapperHelper> contextWrapperHelperProvider;
    public final ServiceProvider<MobileStateHolder> mobileStateHolderProvider;
    public final ServiceProvider<SignInHistoryViewModel> signInHistoryViewModelProvider;
    public final ServiceProvider<VerificationViewModel> verificationViewModelProvider;
    public final ServiceProvider<TicketFormViewModel2> ticketFormViewModel2Provider;
    public final ServiceProvider<TicketComposeViewModel> ticketComposeViewModelProvider;
    public final ServiceProvider<SupportTicketViewModel> supportTicketViewModelProvider;
    public final ServiceProvider<ScanViewModel> scanViewModelProvider;
    public final ServiceProvider<WorkspaceSettingsViewModel> workspaceSettingsViewModelProvider;
    public final ServiceProvider<YouViewModel> youViewModelProvider;

    /**
     * Only component, this and an index go to each provider, and no provider is asked for anything
     * here, so construction builds no view model and touches no singleton. Every index from 0 to
     * 38 is used exactly once; giving two fields the same index would make both build the same
     * class.
     */
    public ServiceModule(AppGraph2 component, ServiceLocator locator, SavedStateHandle store) {
        this.component = component;
        this.store = store;
        // Passing this from inside the constructor is needed because providers call module.create*
        // later. That is only safe because no provider calls get() before this constructor
        // returns.
        this.chatAccountViewModelProvider = new ServiceProvider<ChatAccountViewModel>(component, this, 0);
        this.flowViewModelProvider = new ServiceProvider<FlowViewModel>(component, this, 1);
        this.stateHolderViewModelProvider = new ServiceProvider<StateHolderViewModel>(component, this, 2);
        this.preferencesViewModelProvider = new ServiceProvider<PreferencesViewModel>(component, this, 3);
        this.chatsViewModelProvider = new ServiceProvider<ChatsViewModel>(component, this, 4);
        this.chatListViewModelProvider = new ServiceProvider<ChatListViewModel>(component, this, 5);
        this.chatDetailsViewModelProvider = new ServiceProvider<ChatDetailsViewModel>(component, this, 6);
        this.messagesViewModelProvider = new ServiceProvider<MessagesViewModel>(component, this, 7);
        this.chatViewModelProvider = new ServiceProvider<ChatViewModel>(component, this, 8);
        this.connectionsViewModelProvider = new ServiceProvider<ConnectionsViewModel>(component, this, 9);
        this.addressBookViewModelProvider = new ServiceProvider<AddressBookViewModel>(component, this, 10);
        this.connectionsViewModel2Provider = new ServiceProvider<ConnectionsViewModel2>(component, this, 11);
        this.deleteAccountViewModelProvider = new ServiceProvider<DeleteAccountViewModel>(component, this, 12);
        this.deviceSessionViewModelProvider = new ServiceProvider<DeviceSessionViewModel>(component, this, 13);
        this.requestCodeViewModelProvider = new ServiceProvider<RequestCodeViewModel>(component, this, 14);
        this.authCodeViewModelProvider = new ServiceProvider<AuthCodeViewModel>(component, this, 15);
        this.verifyViewModelProvider = new ServiceProvider<VerifyViewModel>(component, this, 16);
        this.ticketFormViewModelProvider = new ServiceProvider<TicketFormViewModel>(component, this, 17);
        this.inboxViewModelProvider = new ServiceProvider<InboxViewModel>(component, this, 18);
        this.loginStateHolderProvider = new ServiceProvider<LoginStateHolder>(component, this, 19);
        this.signInViewModelProvider = new ServiceProvider<SignInViewModel>(component, this, 20);
        this.chatsBadgeViewModelProvider = new ServiceProvider<ChatsBadgeViewModel>(component, this, 21);
        this.loginViewModelProvider = new ServiceProvider<LoginViewModel>(component, this, 22);
        this.otpViewModelProvider = new ServiceProvider<OtpViewModel>(component, this, 23);
        this.chatFilterViewModelProvider = new ServiceProvider<ChatFilterViewModel>(component, this, 24);
        this.apiKeysViewModelProvider = new ServiceProvider<ApiKeysViewModel>(component, this, 25);
        this.searchViewModelProvider = new ServiceProvider<SearchViewModel>(component, this, 26);
        this.apiKeysViewModel2Provider = new ServiceProvider<ApiKeysViewModel2>(component, this, 27);
        this.searchViewModel2Provider = new ServiceProvider<SearchViewModel2>(component, this, 28);
        this.contextWrapperHelperProvider = new ServiceProvider<ContextWrapperHelper>(component, this, 29);
        this.mobileStateHolderProvider = new ServiceProvider<MobileStateHolder>(component, this, 30);
        this.signInHistoryViewModelProvider = new ServiceProvider<SignInHistoryViewModel>(component, this, 31);
        this.verificationViewModelProvider = new ServiceProvider<VerificationViewModel>(component, this, 32);
        this.ticketFormViewModel2Provider = new ServiceProvider<TicketFormViewModel2>(component, this, 33);
        this.ticketComposeViewModelProvider = new ServiceProvider<TicketComposeViewModel>(component, this, 34);
        this.supportTicketViewModelProvider = new ServiceProvider<SupportTicketViewModel>(component, this, 35);
        this.scanViewModelProvider = new ServiceProvider<ScanViewModel>(component, this, 36);
        this.workspaceSettingsViewModelProvider = new ServiceProvider<WorkspaceSettingsViewModel>(component, this, 37);
        this.youViewModelProvider = new ServiceProvider<YouViewModel>(component, this, 38);
    }

    /**
     * A new TaggedWrapper around the account repository each call; ServiceProvider cases 0, 6, 9,
     * 11 and 26 and the OutboundLogViewModel lambda each get their own.
     */
    public final TaggedWrapper createSystemInfo() {
        return new TaggedWrapper(component.accountRepository.get());
    }

    /**
     * Wraps three singletons in a fresh HandlerTaskHolder; used by provider cases 22, 33 and 34.
     * Case 22 also builds a separate HandlerTaskHolder from the preferences helper alone.
     */
    public final HandlerTaskHolder createConnectivityHelper() {
        return new HandlerTaskHolder(component.pushNotifier.get(), component.connectionMonitor.get(), component.networkStateTracker.get());
    }

    /**
     * Always passes 1 as the second argument; case 8 builds its own AccountRepositoryHolder over
     * the same repository with 0 instead, so the two are not interchangeable.
     */
    public final AccountRepositoryHolder createSessionSource() {
        return new AccountRepositoryHolder(component.accountRepository.get(), 1);
    }

    public final Callback createViewModelFactory() {
        // All four dependencies are fetched and passed, each with its name, to
        // Intrinsics.checkNotNullParameter before the Callback is created or filled.
        SnapshotStore store = component.localStore.get();
        // The strings given to checkNotNullParameter below are these local names, so a null from
        // component.loginRepository is reported as "userRepository" and one from
        // component.profileRepository as "workspaceRepository".
        AuthRepository userRepository = component.loginRepository.get();
        ChatHolder workspaceRepository = component.profileRepository.get();
        NetworkMonitor connectivity = component.pushNotifier.get();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(workspaceRepository, "workspaceRepository");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        // Callback is built empty and then filled field by field, so its fields are set only here,
        // after all four checks passed.
        Callback callback = new Callback();
        callback.store = store;
        callback.userRepository = userRepository;
        callback.workspaceRepository = workspaceRepository;
        // Only the monitor's networkFlow reference, as read at this moment, is kept, not the
        // monitor itself; if the monitor later swaps that field, this Callback keeps the old flow.
        callback.networkFlow = connectivity.networkFlow;
        return callback;
    }

    /**
     * Contact repository first, chat repository second, with no integer. The two helpers below
     * pass chat before contact plus an integer, so the three results are built through different
     * constructors.
     */
    public final ChatResolver createWorkspaceSource() {
        return new ChatResolver(component.contactRepository.get(), component.chatRepository.get());
    }

    /**
     * Same arguments as createUserRepository except the trailing 1 in place of 0; cases 6, 8 and
     * 18 take one of each, in that order of helpers.
     */
    public final ChatResolver createWorkspaceRepository() {
        return new ChatResolver(component.chatRepository.get(), component.contactRepository.get(), 1);
    }

    public final ChatResolver createUserRepository() {
        return new ChatResolver(component.chatRepository.get(), component.contactRepository.get(), 0);
    }

    /**
     * UserSessionHolder with 0. ServiceProvider builds other UserSessionHolder objects directly
     * with 2, 3, 4 and 5, so this helper covers only the 0 form.
     */
    public final UserSessionHolder createUserIdSource() {
        return new UserSessionHolder(component.loginRepository.get(), 0);
    }

    /**
     * Login repository plus preferences helper. Case 18 builds a different MultiTypeHolder from
     * the chat and account repositories; the two are not swapped for each other anywhere here.
     */
    public final MultiTypeHolder createNavigationHelper() {
        return new MultiTypeHolder(component.loginRepository.get(), component.preferencesHelper.get());
    }

    /**
     * Wraps the support repository; case 38 builds a MultiActionHelper from the media cache
     * instead, so this helper is not used there.
     */
    public final MultiActionHelper createPreferenceSource() {
        return new MultiActionHelper(component.supportRepository.get());
    }

    /**
     * The view-model classes this component provides, by class name: hilt-android's factory
     * builds these through {@link #getHiltViewModelMap()} and hands any other class to the default
     * factory. Each is the class its screen asks for (index 28 builds app.chat3.SearchViewModel,
     * index 5 chats.BroadcastComposeViewModel).
     */
    public static java.util.Map<Class<?>, Boolean> viewModelKeys() {
        // Only the key set carries meaning: every value put below is Boolean.TRUE. The keys are
        // class-name strings from getName(), and must stay equal to the keys put in
        // getHiltViewModelMap, or a listed class would have no provider.
        java.util.Map<String, Boolean> names = new java.util.HashMap<>();
        names.put(ChatAccountViewModel.class.getName(), Boolean.TRUE);
        names.put(FlowViewModel.class.getName(), Boolean.TRUE);
        names.put(StateHolderViewModel.class.getName(), Boolean.TRUE);
        names.put(PreferencesViewModel.class.getName(), Boolean.TRUE);
        names.put(ChatsViewModel.class.getName(), Boolean.TRUE);
        // No ChatListViewModel key exists; this name is the one under which
        // chatListViewModelProvider, index 5, is reached.
        names.put(chats.BroadcastComposeViewModel.class.getName(), Boolean.TRUE);
        names.put(ChatDetailsViewModel.class.getName(), Boolean.TRUE);
        names.put(MessagesViewModel.class.getName(), Boolean.TRUE);
        names.put(ChatViewModel.class.getName(), Boolean.TRUE);
        names.put(ConnectionsViewModel.class.getName(), Boolean.TRUE);
        names.put(AddressBookViewModel.class.getName(), Boolean.TRUE);
        names.put(ConnectionsViewModel2.class.getName(), Boolean.TRUE);
        names.put(DeleteAccountViewModel.class.getName(), Boolean.TRUE);
        names.put(DeviceSessionViewModel.class.getName(), Boolean.TRUE);
        names.put(RequestCodeViewModel.class.getName(), Boolean.TRUE);
        names.put(AuthCodeViewModel.class.getName(), Boolean.TRUE);
        names.put(VerifyViewModel.class.getName(), Boolean.TRUE);
        names.put(TicketFormViewModel.class.getName(), Boolean.TRUE);
        names.put(InboxViewModel.class.getName(), Boolean.TRUE);
        // This key and the LoginCodeViewModel key below both lead to loginStateHolderProvider,
        // index 19.
        names.put(LoginStateHolder.class.getName(), Boolean.TRUE);
        // LoginStateHolder is the name ServiceProvider builds LoginCodeViewModel under; the code
        // screen asks for LoginCodeViewModel.
        names.put(app.login.LoginCodeViewModel.class.getName(), Boolean.TRUE);
        names.put(SignInViewModel.class.getName(), Boolean.TRUE);
        names.put(ChatsBadgeViewModel.class.getName(), Boolean.TRUE);
        names.put(LoginViewModel.class.getName(), Boolean.TRUE);
        names.put(OtpViewModel.class.getName(), Boolean.TRUE);
        names.put(ChatFilterViewModel.class.getName(), Boolean.TRUE);
        names.put(ApiKeysViewModel.class.getName(), Boolean.TRUE);
        names.put(SearchViewModel.class.getName(), Boolean.TRUE);
        names.put(ApiKeysViewModel2.class.getName(), Boolean.TRUE);
        // In getHiltViewModelMap this name is tied to searchViewModel2Provider, index 28, whose
        // get() builds SearchViewModel2; SearchViewModel2's own name is not a key.
        names.put(app.chat3.SearchViewModel.class.getName(), Boolean.TRUE);
        names.put(ContextWrapperHelper.class.getName(), Boolean.TRUE);
        names.put(MobileStateHolder.class.getName(), Boolean.TRUE);
        names.put(SignInHistoryViewModel.class.getName(), Boolean.TRUE);
        names.put(VerificationViewModel.class.getName(), Boolean.TRUE);
        names.put(TicketFormViewModel2.class.getName(), Boolean.TRUE);
        names.put(TicketComposeViewModel.class.getName(), Boolean.TRUE);
        names.put(SupportTicketViewModel.class.getName(), Boolean.TRUE);
        names.put(ScanViewModel.class.getName(), Boolean.TRUE);
        names.put(WorkspaceSettingsViewModel.class.getName(), Boolean.TRUE);
        names.put(YouViewModel.class.getName(), Boolean.TRUE);
        // View models no provider above builds; getHiltViewModelMap builds them itself.
        names.put(app.account.StepUpViewModel.class.getName(), Boolean.TRUE);
        names.put(chat.TemplatesViewModel.class.getName(), Boolean.TRUE);
        names.put(account.OutboundLogViewModel.class.getName(), Boolean.TRUE);
        // LazyClassKeyMap turns the string keys into a Map keyed by Class, looked up through each
        // class's name, so these classes need not be loaded when the map is built.
        return dagger.internal.LazyClassKeyMap.of(names);
    }

    /** Each view-model class (as in {@link #viewModelKeys()}) with the provider that builds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // A HashMap, so put order does not matter; a second put under an existing name would
        // replace the first provider without error.
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> providers = new java.util.HashMap<>();
        // The raw cast drops the type argument so each typed ServiceProvider fits a map of
        // ViewModel providers; each get() builds a new instance, since ServiceProvider keeps none.
        providers.put(ChatAccountViewModel.class.getName(), (javax.inject.Provider) chatAccountViewModelProvider);
        providers.put(FlowViewModel.class.getName(), (javax.inject.Provider) flowViewModelProvider);
        providers.put(StateHolderViewModel.class.getName(), (javax.inject.Provider) stateHolderViewModelProvider);
        providers.put(PreferencesViewModel.class.getName(), (javax.inject.Provider) preferencesViewModelProvider);
        providers.put(ChatsViewModel.class.getName(), (javax.inject.Provider) chatsViewModelProvider);
        providers.put(chats.BroadcastComposeViewModel.class.getName(), (javax.inject.Provider) chatListViewModelProvider);
        providers.put(ChatDetailsViewModel.class.getName(), (javax.inject.Provider) chatDetailsViewModelProvider);
        providers.put(MessagesViewModel.class.getName(), (javax.inject.Provider) messagesViewModelProvider);
        providers.put(ChatViewModel.class.getName(), (javax.inject.Provider) chatViewModelProvider);
        providers.put(ConnectionsViewModel.class.getName(), (javax.inject.Provider) connectionsViewModelProvider);
        providers.put(AddressBookViewModel.class.getName(), (javax.inject.Provider) addressBookViewModelProvider);
        providers.put(ConnectionsViewModel2.class.getName(), (javax.inject.Provider) connectionsViewModel2Provider);
        providers.put(DeleteAccountViewModel.class.getName(), (javax.inject.Provider) deleteAccountViewModelProvider);
        providers.put(DeviceSessionViewModel.class.getName(), (javax.inject.Provider) deviceSessionViewModelProvider);
        providers.put(RequestCodeViewModel.class.getName(), (javax.inject.Provider) requestCodeViewModelProvider);
        providers.put(AuthCodeViewModel.class.getName(), (javax.inject.Provider) authCodeViewModelProvider);
        providers.put(VerifyViewModel.class.getName(), (javax.inject.Provider) verifyViewModelProvider);
        providers.put(TicketFormViewModel.class.getName(), (javax.inject.Provider) ticketFormViewModelProvider);
        providers.put(InboxViewModel.class.getName(), (javax.inject.Provider) inboxViewModelProvider);
        // The same provider object sits under two keys, so asking for either class name runs case
        // 19 and returns a new LoginStateHolder each time.
        providers.put(LoginStateHolder.class.getName(), (javax.inject.Provider) loginStateHolderProvider);
        providers.put(app.login.LoginCodeViewModel.class.getName(), (javax.inject.Provider) loginStateHolderProvider);
        providers.put(SignInViewModel.class.getName(), (javax.inject.Provider) signInViewModelProvider);
        providers.put(ChatsBadgeViewModel.class.getName(), (javax.inject.Provider) chatsBadgeViewModelProvider);
        providers.put(LoginViewModel.class.getName(), (javax.inject.Provider) loginViewModelProvider);
        providers.put(OtpViewModel.class.getName(), (javax.inject.Provider) otpViewModelProvider);
        providers.put(ChatFilterViewModel.class.getName(), (javax.inject.Provider) chatFilterViewModelProvider);
        providers.put(ApiKeysViewModel.class.getName(), (javax.inject.Provider) apiKeysViewModelProvider);
        providers.put(SearchViewModel.class.getName(), (javax.inject.Provider) searchViewModelProvider);
        providers.put(ApiKeysViewModel2.class.getName(), (javax.inject.Provider) apiKeysViewModel2Provider);
        // Reached under app.chat3.SearchViewModel's name while index 28 builds SearchViewModel2.
        providers.put(app.chat3.SearchViewModel.class.getName(), (javax.inject.Provider) searchViewModel2Provider);
        providers.put(ContextWrapperHelper.class.getName(), (javax.inject.Provider) contextWrapperHelperProvider);
        providers.put(MobileStateHolder.class.getName(), (javax.inject.Provider) mobileStateHolderProvider);
        providers.put(SignInHistoryViewModel.class.getName(), (javax.inject.Provider) signInHistoryViewModelProvider);
        providers.put(VerificationViewModel.class.getName(), (javax.inject.Provider) verificationViewModelProvider);
        providers.put(TicketFormViewModel2.class.getName(), (javax.inject.Provider) ticketFormViewModel2Provider);
        providers.put(TicketComposeViewModel.class.getName(), (javax.inject.Provider) ticketComposeViewModelProvider);
        providers.put(SupportTicketViewModel.class.getName(), (javax.inject.Provider) supportTicketViewModelProvider);
        providers.put(ScanViewModel.class.getName(), (javax.inject.Provider) scanViewModelProvider);
        providers.put(WorkspaceSettingsViewModel.class.getName(), (javax.inject.Provider) workspaceSettingsViewModelProvider);
        providers.put(YouViewModel.class.getName(), (javax.inject.Provider) youViewModelProvider);
        // The step-up check reads the signed-in user's API through a session holder; the quick-reply
        // templates go through the console API.
        providers.put(app.account.StepUpViewModel.class.getName(),
                () -> new app.account.StepUpViewModel(component.userSessionHolder()));
        // The cast to ConsoleApi runs only inside the lambda, so a binding of another type fails
        // when a TemplatesViewModel is first requested, not when this map is built.
        providers.put(chat.TemplatesViewModel.class.getName(),
                () -> new chat.TemplatesViewModel(new androidx.lifecycle.ConsoleApiHolder((app.api.ConsoleApi) component.buildConsoleApi.get())));
        // The outbound log page asks for its view model (index 26's SearchViewModel) under this name.
        providers.put(account.OutboundLogViewModel.class.getName(), () -> new account.OutboundLogViewModel(createSystemInfo()));
        // Same wrapping as in viewModelKeys, so both maps answer lookups by the same class names.
        return dagger.internal.LazyClassKeyMap.of(providers);
    }

    /** No view model here takes assisted arguments. */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() is immutable, so no caller can add assisted entries to the
        // returned map.
        return java.util.Collections.emptyMap();
    }
}
