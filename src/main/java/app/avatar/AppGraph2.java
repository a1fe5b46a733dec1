package app.avatar;

import app.auth.AuthRepository;
import app.modules.AppModule;
import app.support2.UserSessionHolder;
import app.util.StringUtils;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

public final class AppGraph2 implements AppComponent, GeneratedComponent {
    public final AppModule app;
    public final ApplicationContextModule host;
    public final AppGraph2 root = this;

    public final Provider appRepository;
    public final Provider usageTracker;
    public final Provider lockStateHolder;
    public final Provider buildBaseClient;
    public final Provider buildAuthenticatedClient;
    public final Provider buildAuthHeaderInterceptor;
    public final Provider buildTlsFailureInterceptor;
    public final Provider apiHolder;
    public final Provider buildJsonCodec;
    public final Provider buildRetrofit;
    public final Provider buildConsoleApi;
    public final Provider buildIntegrityTokenProvider;
    public final Provider buildConsoleRetrofit;
    public final Provider buildSessionManager;
    public final Provider mediaTokenRenewer;
    public final Provider buildSocketClient;
    public final Provider mediaUrlResolver;
    public final Provider buildAccountApi;
    public final Provider buildChatSyncManager;
    public final Provider buildApiKeyApi;
    public final Provider buildChatHolder;
    public final Provider lidMappingStore;
    public final Provider buildApiClientHolder;
    public final Provider buildEventChannels;
    public final Provider buildSharedStateHolder;
    public final Provider buildNotificationController;
    public final Provider buildAvatarRepository;
    public final Provider buildChatMemberCache;
    public final Provider buildTicketDraftRepository;
    public final Provider buildSnapshotStore;
    public final Provider buildNetworkMonitor;
    public final Provider buildCachedIntHolder;
    public final Provider buildTlsFailureInterceptor2;
    public final Provider buildLazyHolder;
    public final Provider buildComponentHolder;
    public final Provider buildTicketSubmitter;
    public final Provider buildCacheDirectories;
    // The bindings below are the ones above under the names the application and the view-model
    // factory (ServiceProvider) read them by; each is the same provider, so the same instance.
    /** The stored preferences (index 0). */
    public final Provider<app.data.support.AppRepository> preferencesHelper;
    /** The app lock state holder (index 2). */
    public final Provider<app.biometriclock.LockStateHolder> settingsStore;
    /** The session manager (index 14) that the chat and inbox repositories wrap. */
    public final Provider<app.auth.SessionManager> chatRepository;
    /** The sign-in repository (index 9). */
    public final Provider<AuthRepository> loginRepository;
    /** The JSON codec (index 12). */
    public final Provider<com.google.gson.Gson> gson;
    /** The unread-badge channels (index 23). */
    public final Provider<app.inbox.EventChannels> analyticsTracker;
    /** The account API (index 17). */
    public final Provider<app.auth.AccountApi> accountRepository;
    /** The workspace API holder (index 20). */
    public final Provider<app.auth.ChatHolder> profileRepository;
    /** The API-client holder (index 22). */
    public final Provider<app.auth.ApiClientHolder> sharedRepository;
    /** The app's cache directories (index 36), which the You tab measures and clears. */
    public final Provider<app.callbacks.CacheDirectories> mediaCache;
    /** The notification controller (index 25). */
    public final Provider<app.coroutines.NotificationController> cloudSync;
    /** The shared chat drafts store (index 24). */
    public final Provider<app.chat3.SharedStateHolder> crashReporter;
    /** The avatar repository (index 26). */
    public final Provider<AvatarRepository> messageSync;
    /** The chat member cache (index 27). */
    public final Provider<ChatMemberCache> inboxSync;
    /** The LID mapping store (index 21). */
    public final Provider<LidMappingStore> notificationRouter;
    /** The media token renewer (index 8). */
    public final Provider<MediaTokenRenewer> cacheCoordinator;
    /** The media URL resolver (index 15). */
    public final Provider<MediaUrlResolver> socketClient;
    /** The realtime socket hub (index 18). */
    public final Provider<app.chat.realtime.ChatSyncManager> realtimeService;
    /** The support ticket submitter (index 35). */
    public final Provider<app.support2.TicketSubmitter> supportCache;
    /** The login view model's update-offer memory (index 37, built only under this name). */
    public final Provider<app.base.ChatDetailsEvent> themeManager;
    /** The device-warning memory (index 38) the activity's view model reads. */
    public final Provider<app.base.DeviceWarning> sessionNotifier;
    /** The default-network monitor (index 30), first of the view models' connectivity helper. */
    public final Provider<app.network.NetworkMonitor> pushNotifier;
    /** The TLS failure flag (index 32), second of the connectivity helper. */
    public final Provider<app.api.TlsFailureInterceptor> connectionMonitor;
    /** The root check (index 33), third of the connectivity helper. */
    public final Provider<app.di.LazyHolder> networkStateTracker;
    /** The stored inbox snapshot (index 29). */
    public final Provider<app.callbacks.SnapshotStore> localStore;
    /** The directory and API-key API (index 19) the chat resolvers search with. */
    public final Provider<app.auth.ApiKeyApi> contactRepository;
    /** The support ticket draft repository (index 28) the "You" screen's helper wraps. */
    public final Provider<app.auth.TicketDraftRepository> supportRepository;
    /** The shared client without the auth header (index 3), built with the graph for image loading. */
    public final okhttp3.OkHttpClient baseClient;

    public AppGraph2(
        AppModule app,
        ApplicationContextModule host) {
        this.app = app;
        this.host = host;

        // Each field is a provider bound to one index of DependencyProvider's switch. A wrong
        // number silently builds the wrong type, which only fails at the cast in get(). Watch the
        // indices that do not follow field order: mediaTokenRenewer is 8, buildConsoleRetrofit is
        // 9, buildConsoleApi is 10 and buildRetrofit is 11. These fields are final and are read by
        // DependencyProvider through the graph, so every field it reads for an index must be
        // assigned here.
        usageTracker = StringUtils.lazyProvider(this, 1);
        appRepository = StringUtils.lazyProvider(this, 0);
        lockStateHolder = StringUtils.lazyProvider(this, 2);
        buildAuthHeaderInterceptor = StringUtils.lazyProvider(this, 5);
        apiHolder = StringUtils.lazyProvider(this, 7);
        buildTlsFailureInterceptor = StringUtils.lazyProvider(this, 6);
        buildAuthenticatedClient = StringUtils.lazyProvider(this, 4);
        buildBaseClient = StringUtils.lazyProvider(this, 3);
        buildJsonCodec = StringUtils.lazyProvider(this, 12);
        buildRetrofit = StringUtils.lazyProvider(this, 11);
        buildConsoleApi = StringUtils.lazyProvider(this, 10);
        buildIntegrityTokenProvider = StringUtils.lazyProvider(this, 13);
        buildConsoleRetrofit = StringUtils.lazyProvider(this, 9);
        buildSessionManager = StringUtils.lazyProvider(this, 14);
        mediaTokenRenewer = StringUtils.lazyProvider(this, 8);
        buildSocketClient = StringUtils.lazyProvider(this, 16);
        mediaUrlResolver = StringUtils.lazyProvider(this, 15);
        buildAccountApi = StringUtils.lazyProvider(this, 17);
        buildChatSyncManager = StringUtils.lazyProvider(this, 18);
        buildApiKeyApi = StringUtils.lazyProvider(this, 19);
        buildChatHolder = StringUtils.lazyProvider(this, 20);
        lidMappingStore = StringUtils.lazyProvider(this, 21);
        buildApiClientHolder = StringUtils.lazyProvider(this, 22);
        buildEventChannels = StringUtils.lazyProvider(this, 23);
        buildSharedStateHolder = StringUtils.lazyProvider(this, 24);
        buildNotificationController = StringUtils.lazyProvider(this, 25);
        buildAvatarRepository = StringUtils.lazyProvider(this, 26);
        buildChatMemberCache = StringUtils.lazyProvider(this, 27);
        buildTicketDraftRepository = StringUtils.lazyProvider(this, 28);
        buildSnapshotStore = StringUtils.lazyProvider(this, 29);
        buildNetworkMonitor = StringUtils.lazyProvider(this, 30);
        buildCachedIntHolder = StringUtils.lazyProvider(this, 31);
        buildTlsFailureInterceptor2 = StringUtils.lazyProvider(this, 32);
        buildLazyHolder = StringUtils.lazyProvider(this, 33);
        buildComponentHolder = StringUtils.lazyProvider(this, 34);
        buildTicketSubmitter = StringUtils.lazyProvider(this, 35);
        buildCacheDirectories = StringUtils.lazyProvider(this, 36);
        preferencesHelper = appRepository;
        settingsStore = lockStateHolder;
        chatRepository = buildSessionManager;
        loginRepository = buildConsoleRetrofit;
        gson = buildJsonCodec;
        analyticsTracker = buildEventChannels;
        accountRepository = buildAccountApi;
        profileRepository = buildChatHolder;
        sharedRepository = buildApiClientHolder;
        mediaCache = buildCacheDirectories;
        cloudSync = buildNotificationController;
        crashReporter = buildSharedStateHolder;
        messageSync = buildAvatarRepository;
        inboxSync = buildChatMemberCache;
        notificationRouter = lidMappingStore;
        cacheCoordinator = mediaTokenRenewer;
        socketClient = mediaUrlResolver;
        realtimeService = buildChatSyncManager;
        supportCache = buildTicketSubmitter;
        themeManager = StringUtils.lazyProvider(this, 37);
        sessionNotifier = StringUtils.lazyProvider(this, 38);
        pushNotifier = buildNetworkMonitor;
        connectionMonitor = buildTlsFailureInterceptor2;
        networkStateTracker = buildLazyHolder;
        localStore = buildSnapshotStore;
        contactRepository = buildApiKeyApi;
        supportRepository = buildTicketDraftRepository;
        baseClient = (okhttp3.OkHttpClient) buildBaseClient.get();
    }

    /**
     * Builds a new holder on each call. It relies on buildConsoleRetrofit yielding an
     * AuthRepository, which is index 9.
     */
    public UserSessionHolder userSessionHolder() {
        return new UserSessionHolder((AuthRepository) buildConsoleRetrofit.get(), 1);
    }

    /** A new session holder over the sign-in repository, as {@link #userSessionHolder()} builds. */
    public UserSessionHolder buildAuthHelper() {
        return userSessionHolder();
    }

    /** Hilt's activity-retained component builder: one {@link ServiceLocator} per activity. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ComponentBuilders.Retained(this);
    }
}
