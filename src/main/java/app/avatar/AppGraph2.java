package app.avatar;

import app.auth.AuthRepository;
import app.modules.AppModule;
import app.support2.UserSessionHolder;
import app.util.StringUtils;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

public final class AppGraph2 implements AppComponent, ja.a_2, ma.c_2, GeneratedComponent {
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
    }

    /**
     * Builds a new holder on each call. It relies on buildConsoleRetrofit yielding an
     * AuthRepository, which is index 9.
     */
    public UserSessionHolder userSessionHolder() {
        return new UserSessionHolder((AuthRepository) buildConsoleRetrofit.get(), 1);
    }
}
