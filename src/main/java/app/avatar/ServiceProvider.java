/*
 * Acts as one factory class for 39 view-model bindings: the index fixed at construction picks a
 * case in get(), and that case builds a new object on every call. Arguments come either from
 * singletons on component (fetched with get() at call time) or from module's create* helpers, and
 * several cases also wrap repositories in holders whose constructors take an integer. No instance
 * is cached, so two calls with the same index return two objects with separately built holders.
 * The cases are listed out of numeric order, which has no effect, and an index with no case ends
 * in AssertionError.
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
import app.base.ChatsBadgeViewModel;
import app.base.LoginViewModel;
import app.chat.ScanViewModel;
import app.chat3.ChatViewModel;
import app.chat3.SearchViewModel2;
import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.MessagesViewModel;
import app.chats.AddressBookViewModel;
import app.chats.ApiKeysViewModel;
import app.chats.ApiKeysViewModel2;
import chats.BroadcastComposeViewModel;
import app.chats.ChatsViewModel;
import app.chats.FlowViewModel;
import app.chats.PreferencesViewModel;
import app.chats.YouViewModel;
import app.dispatch.MultiTypeAdapter;
import app.inbox.ChatFilterViewModel;
import app.inbox.InboxViewModel;
import app.login.LoginStateHolder;
import app.login.SignInViewModel;
import app.pool.HandlerTaskHolder;
import app.preferences.MappedFlow;
import app.preferences.PreferencesHelper;
import app.chat.realtime.ChatSyncManager;
import app.support.SupportTicketViewModel;
import app.support.TicketComposeViewModel;
import app.support.TicketFormViewModel;
import app.support.TicketFormViewModel2;
import app.support2.AccountRepositoryHolder;
import app.support2.ChatActions;
import app.support2.InboxLoader;
import app.support2.MultiActionHelper;
import app.support2.PreferencesHolder;
import app.support2.RepositoryHolder;
import app.support2.TicketSubmitter;
import app.support2.UserRepositoryHolder;
import app.support2.UserSessionHolder;
import app.support2.WorkspaceLoader;
import app.support2.WorkspaceRemover;
import app.util.holder.MultiTypeHolder;
import app.workspace.WorkspaceSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import dagger.internal.Provider;

/**
 * T is bound only by the unchecked casts in get(). A provider whose T names a different class than
 * its index builds still compiles, and fails only when a caller uses the result as T.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceProvider<T> implements Provider<T> {
    // Expected in 0 to 38; every value in that range has exactly one case below, and any other
    // value reaches the default branch.
    public final int index;
    public final AppGraph2 component;
    // Back reference used for the create* helpers and for the SavedStateHandle in case 22.
    public final ServiceModule module;

    // No check on index here; a value outside 0 to 38 goes unnoticed until get() is called.
    public ServiceProvider(AppGraph2 component, ServiceModule module, int index) {
        this.component = component;
        this.module = module;
        this.index = index;
    }

    // Builds the view model selected by index.
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        AppGraph2 component = this.component;
        ServiceModule module = this.module;
        int index = this.index;
        switch (index) {
            case 1: {
                T model = (T) new FlowViewModel(module.createUserIdSource());
                return model;
            }
            case 0: {
                // Each ChatActions, PreferencesHolder or similar holder is a new object over the
                // same repository singleton; the integer is passed as is and is the only
                // difference between such holders of one class.
                T model = (T) new ChatAccountViewModel(module.createSystemInfo(), module.createSessionSource(), new PreferencesHolder(component.preferencesHelper.get(), 1), new ChatActions(component.chatRepository.get(), 7), component.realtimeService.get());
                return model;
            }
            case 2: {
                T model = (T) new StateHolderViewModel(module.createUserIdSource());
                return model;
            }
            case 3: {
                T model = (T) new PreferencesViewModel(component.preferencesHelper.get());
                return model;
            }
            case 4: {
                T model = (T) new ChatsViewModel(module.createWorkspaceSource());
                return model;
            }
            case 6: {
                // Reading the static field makes sure the class is initialised first.
                Object o = ChatDetailsViewModel.Companion;
                // Eleven arguments, three of them ChatActions with 1, 5 and 0. Because several
                // share a type, swapping two still compiles but hands the view model the wrong
                // holder.
                T model = (T) new ChatDetailsViewModel(module.createUserRepository(), module.createWorkspaceRepository(), new ChatActions(component.chatRepository.get(), 1), new ChatActions(component.chatRepository.get(), 5), new ChatActions(component.chatRepository.get(), 0), component.buildAuthHelper(), new WorkspaceLoader(component.profileRepository.get(), 2), new InboxLoader(component.chatRepository.get(), 4), module.createSystemInfo(), component.notificationRouter.get(), component.realtimeService.get());
                return model;
            }
            case 5: {
                T model = (T) new BroadcastComposeViewModel(module.createSessionSource());
                return model;
            }
            case 8: {
                // 25 arguments, seven of them ChatActions (7, 1, 5, 2, 0, 4, 3) and four
                // InboxLoader (3, 5, 8, 6). Their order must match the constructor position by
                // position; the compiler cannot catch a swap between two of the same class.
                // Arguments are built left to right, so if a get() throws, the holders before it
                // are already made and dropped.
                T model = (T) new ChatViewModel(new InboxLoader(component.chatRepository.get(), 3), new ChatActions(component.chatRepository.get(), 7), new InboxLoader(component.chatRepository.get(), 5), new InboxLoader(component.chatRepository.get(), 8), new ChatActions(component.chatRepository.get(), 1), module.createUserRepository(), new ChatActions(component.chatRepository.get(), 5), new ChatActions(component.chatRepository.get(), 2), new ChatActions(component.chatRepository.get(), 0), new MultiTypeAdapter(component.sharedRepository.get()), new ChatActions(component.chatRepository.get(), 4), component.analyticsTracker.get(), new AccountRepositoryHolder(component.accountRepository.get(), 0), module.createWorkspaceRepository(), new app.drafts.ChatDrafts(component.crashReporter.get()), new ChatActions(component.chatRepository.get(), 3), new InboxLoader(component.chatRepository.get(), 6), component.buildAuthHelper(), component.realtimeService.get(), component.cloudSync.get(), component.cacheCoordinator.get(), component.socketClient.get(), component.messageSync.get(), component.inboxSync.get(), component.notificationRouter.get());
                return model;
            }
            case 7: {
                T model = (T) new MessagesViewModel(new ChatActions(component.chatRepository.get(), 6));
                return model;
            }
            case 9: {
                // Same TaggedWrapper and session-source helpers as case 0, but in swapped order,
                // matching ConnectionsViewModel's own parameter list.
                T model = (T) new ConnectionsViewModel(module.createSessionSource(), module.createSystemInfo(), new PreferencesHolder(component.preferencesHelper.get(), 1), component.realtimeService.get());
                return model;
            }
            case 11: {
                T model = (T) new ConnectionsViewModel2(module.createSystemInfo());
                return model;
            }
            case 10: {
                T model = (T) new AddressBookViewModel(module.createWorkspaceSource(), module.createSessionSource());
                return model;
            }
            case 12: {
                // Two UserSessionHolder objects over one repository: the helper's form with 0,
                // then a direct one with 2.
                T model = (T) new DeleteAccountViewModel(module.createUserIdSource(), new UserSessionHolder(component.loginRepository.get(), 2));
                return model;
            }
            case 13: {
                T model = (T) new DeviceSessionViewModel(module.createNavigationHelper());
                return model;
            }
            case 14: {
                T model = (T) new RequestCodeViewModel(module.createNavigationHelper());
                return model;
            }
            case 15: {
                T model = (T) new AuthCodeViewModel(module.createUserIdSource());
                return model;
            }
            case 16: {
                T model = (T) new VerifyViewModel(new UserSessionHolder(component.loginRepository.get(), 4));
                return model;
            }
            case 17: {
                T model = (T) new TicketFormViewModel(module.createPreferenceSource(), module.createSessionSource());
                return model;
            }
            case 19: {
                // This case serves both the LoginStateHolder and LoginCodeViewModel keys of the
                // module's map.
                T model = (T) new LoginStateHolder(new UserRepositoryHolder(component.loginRepository.get(), 1));
                return model;
            }
            case 18: {
                // Reading the static field makes sure the class is initialised first.
                Object o = InboxViewModel.Companion;
                // 21 arguments. module.createViewModelFactory() runs its four null checks during
                // argument evaluation, so a null singleton there throws before InboxViewModel is
                // constructed, after earlier arguments are already built.
                T model = (T) new InboxViewModel(new ChatActions(component.chatRepository.get(), 2), new InboxLoader(component.chatRepository.get(), 2), module.createSessionSource(), new ChatActions(component.chatRepository.get(), 0), component.realtimeService.get(), component.cloudSync.get(), component.analyticsTracker.get(), new MultiTypeHolder(component.chatRepository.get(), component.accountRepository.get()), module.createUserRepository(), new InboxLoader(component.chatRepository.get(), 0), component.buildAuthHelper(), module.createViewModelFactory(), module.createWorkspaceSource(), new PreferencesHolder(component.preferencesHelper.get(), 1), component.messageSync.get(), component.inboxSync.get(), component.notificationRouter.get(), component.crashReporter.get(), new ChatActions(component.chatRepository.get(), 4), new WorkspaceLoader(component.profileRepository.get(), 2), module.createWorkspaceRepository());
                return model;
            }
            case 20: {
                // Three UserRepositoryHolder objects over the same repository, passed as 1, 3, 2;
                // the order is the constructor's, not ascending.
                T model = (T) new SignInViewModel(new UserRepositoryHolder(component.loginRepository.get(), 1), new UserRepositoryHolder(component.loginRepository.get(), 3), new UserRepositoryHolder(component.loginRepository.get(), 2));
                return model;
            }
            case 21: {
                T model = (T) new ChatsBadgeViewModel(component.analyticsTracker.get());
                return model;
            }
            case 24: {
                T model = (T) new ChatFilterViewModel(new ChatActions(component.chatRepository.get(), 5));
                return model;
            }
            case 27: {
                // The login repository goes in unwrapped, unlike most other cases, which wrap it
                // in a holder.
                T model = (T) new ApiKeysViewModel2(component.loginRepository.get());
                return model;
            }
            case 25: {
                T model = (T) new ApiKeysViewModel(new RepositoryHolder(component.preferencesHelper.get()));
                return model;
            }
            case 31: {
                T model = (T) new SignInHistoryViewModel(module.createNavigationHelper());
                return model;
            }
            case 29: {
                T model = (T) new ContextWrapperHelper(module.createNavigationHelper());
                return model;
            }
            case 30: {
                T model = (T) new MobileStateHolder(module.createUserIdSource(), module.createNavigationHelper());
                return model;
            }
            case 26: {
                T model = (T) new SearchViewModel(module.createSystemInfo());
                return model;
            }
            case 28: {
                // Through the module's map this case answers the key app.chat3.SearchViewModel.
                T model = (T) new SearchViewModel2(new MultiTypeAdapter(component.sharedRepository.get()));
                return model;
            }
            case 34: {
                // Locals let the fetch order (preference source, support cache, connectivity
                // helper) differ from the constructor's order, which takes the connectivity helper
                // first; case 33 fetches the support cache last instead.
                MultiActionHelper preferenceSource = module.createPreferenceSource();
                TicketSubmitter supportCache = component.supportCache.get();
                HandlerTaskHolder connectivityHelper = module.createConnectivityHelper();
                T model = (T) new TicketComposeViewModel(connectivityHelper, preferenceSource, supportCache);
                return model;
            }
            case 33: {
                MultiActionHelper preferenceSource = module.createPreferenceSource();
                HandlerTaskHolder connectivityHelper = module.createConnectivityHelper();
                T model = (T) new TicketFormViewModel2(connectivityHelper, preferenceSource, component.supportCache.get());
                return model;
            }
            case 32: {
                T model = (T) new VerificationViewModel(module.createUserIdSource());
                return model;
            }
            case 38: {
                // This MultiActionHelper wraps the media cache, so
                // module.createPreferenceSource(), which wraps the support repository, cannot
                // replace it.
                T model = (T) new YouViewModel(new MultiActionHelper(component.mediaCache.get()), component.messageSync.get(), module.createNavigationHelper(), new RepositoryHolder(component.preferencesHelper.get()));
                return model;
            }
            case 37: {
                // Two WorkspaceLoader objects, 0 first and 2 last, around a WorkspaceRemover and
                // the session source.
                T model = (T) new WorkspaceSettingsViewModel(new WorkspaceLoader(component.profileRepository.get(), 0), new WorkspaceRemover(component.profileRepository.get(), 0), module.createSessionSource(), new WorkspaceLoader(component.profileRepository.get(), 2));
                return model;
            }
            case 36: {
                T model = (T) new ScanViewModel(new UserSessionHolder(component.loginRepository.get(), 5));
                return model;
            }
            case 35: {
                T model = (T) new SupportTicketViewModel(module.createPreferenceSource());
                return model;
            }
            case 22: {
                UserRepositoryHolder userRepositoryHolder = new UserRepositoryHolder(component.loginRepository.get(), 0);
                UserSessionHolder sessionHolder = new UserSessionHolder(component.loginRepository.get(), 2);
                UserSessionHolder sessionHolder2 = new UserSessionHolder(component.loginRepository.get(), 3);
                WorkspaceLoader workspaceLoader = new WorkspaceLoader(component.profileRepository.get(), 1);
                WorkspaceRemover workspaceRemover = new WorkspaceRemover(component.profileRepository.get(), 1);
                PreferencesHolder preferencesHolder = new PreferencesHolder(component.preferencesHelper.get(), 2);
                ChatSyncManager realtimeService = component.realtimeService.get();
                // A one-argument HandlerTaskHolder over the preferences helper; the three-argument
                // one from module.createConnectivityHelper() is passed as well, further down.
                HandlerTaskHolder handlerTaskHolder = new HandlerTaskHolder(component.preferencesHelper.get());
                AuthRepository userRepository = component.loginRepository.get();
                PreferencesHelper preferencesHelper = component.preferencesHelper.get();
                Gson gson = component.gson.get();
                // These checks run before the holder object is made, so a null repository, helper
                // or Gson instance throws here, with the names given, and LoginViewModel is never
                // constructed.
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
                Intrinsics.checkNotNullParameter(gson, "gson");
                // The holder is built empty and filled by assignment; each of the five fields gets
                // a value before the holder reaches LoginViewModel.
                androidx.lifecycle.d1_2 handleHolder = new androidx.lifecycle.d1_2();
                handleHolder.N = userRepository;
                handleHolder.O = preferencesHelper;
                handleHolder.P = gson;
                // The MappedFlow is handed handleHolder itself, so it can only be made after the
                // holder exists, and the holder ends up holding a flow that refers back to it.
                handleHolder.Q = new MappedFlow(preferencesHelper.dataFlow, 9, handleHolder);
                handleHolder.R = preferencesHelper.stateFlow;
                // 22 arguments, including module.store and the two-argument helpers built above.
                // Any of the three nested helper calls can throw first, since arguments are
                // evaluated left to right.
                T model = (T) new LoginViewModel(userRepositoryHolder, sessionHolder, sessionHolder2, workspaceLoader, workspaceRemover, preferencesHolder, realtimeService, handlerTaskHolder, handleHolder, module.createUserIdSource(), component.settingsStore.get(), component.themeManager.get(), new UserRepositoryHolder(component.loginRepository.get(), 1), module.createViewModelFactory(), module.createConnectivityHelper(), component.sessionNotifier.get(), component.crashReporter.get(), component.cloudSync.get(), component.supportCache.get(), module.store, component.buildAuthHelper(), new PreferencesHolder(component.preferencesHelper.get(), 0));
                return model;
            }
            case 23: {
                T model = (T) new OtpViewModel(module.createUserIdSource());
                return model;
            }
            default:
                // The index is the error's detail, so an unknown index of 39 produces an
                // AssertionError whose message is "39".
                throw new AssertionError(index);
        }
    }
}
