package app.avatar;

import android.content.Context;

import app.api.ApiHolder;
import app.api.AuthHeaderInterceptor;
import app.api.CertificatePins;
import app.api.ConsoleApi;
import app.api.TlsFailureInterceptor;
import app.auth.AccountApi;
import app.auth.ApiClientHolder;
import app.auth.ApiKeyApi;
import app.auth.AuthRepository;
import app.auth.ChatHolder;
import app.auth.SessionManager;
import app.auth.TicketDraftRepository;
import app.auth.UiMappingFunction;
import app.base.CachedIntHolder;
import app.base.ComponentHolder;
import app.biometriclock.LockStateHolder;
import app.callbacks.CacheDirectories;
import app.callbacks.SnapshotStore;
import app.chat.realtime.ChatSyncManager;
import app.chat3.SharedStateHolder;
import app.coroutines.NotificationController;
import app.coroutines2.IntegrityTokenProvider;
import app.data.support.AppRepository;
import app.data.support.UsageTracker;
import app.di.LazyHolder;
import app.inbox.EventChannels;
import app.network.NetworkMonitor;
import app.pool.HandlerTaskHolder;
import app.support2.ChatActions;
import app.support2.InboxLoader;
import app.support2.PreferenceAccessor;
import app.support2.TicketSubmitter;
import app.support2.UserSessionHolder;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Builds one object per index, 0 to 36. The mapping from index to object lives only in AppGraph2's
 * constructor, so the two must change together.
 */
public final class DependencyProvider implements pa.d_2 {
    public final int providerIndex;
    public final AppGraph2 component;

    public DependencyProvider(AppGraph2 component, int providerIndex) {
        this.component = component;
        this.providerIndex = providerIndex;
    }

    @Override
    public Object get() {
        // Every failure is rethrown unchanged through sneakyThrow. Checked URI errors and the
        // default AssertionError reach the caller as they are.
        try {
            AppGraph2 graph = component;
            switch (providerIndex) {
                case 0: {
                    // Every Context here is taken from graph.host.N.
                    Context context = graph.host.N;
                    UsageTracker sessionGuard = (UsageTracker) graph.usageTracker.get();
                    return new AppRepository(context, sessionGuard);
                }
                case 1:
                    return new UsageTracker();
                case 2: {
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    return new LockStateHolder(preferencesHelper);
                }
                case 3: {
                    // Starts from a builder taken from the client of index 4. Its timeouts, pinner
                    // and both interceptors carry over before db.r_2.J is applied to its
                    // interceptor list.
                    kc.w_2 client = (kc.w_2) graph.buildAuthenticatedClient.get();
                    kc.v_2 builder = client.b();
                    db.r_2.J(builder.c, new UiMappingFunction(8));
                    return new kc.w_2(builder);
                }
                case 4: {
                    AuthHeaderInterceptor authInterceptor =
                            (AuthHeaderInterceptor) graph.buildAuthHeaderInterceptor.get();
                    TlsFailureInterceptor secureConnectionMonitor =
                            (TlsFailureInterceptor) graph.buildTlsFailureInterceptor.get();
                    ApiHolder apiPins = (ApiHolder) graph.apiHolder.get();
                    kc.v_2 builder = new kc.v_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Timeouts are 15 s on v, 45 s through a(), and 45 s on x. Index 16 copies
                    // this chain through index 3 and shortens a() to 15 s.
                    builder.v = lc.b_2.b(15L, unit);
                    builder.a(45L, unit);
                    builder.x = lc.b_2.b(45L, unit);
                    kc.h_2 pinner = apiPins.certificatePinner;
                    if (pinner != null) {
                        // builder.z is cleared only when the pinner differs from the one already
                        // set, and this happens before builder.t is replaced.
                        if (!pinner.equals(builder.t)) {
                            builder.z = null;
                        }
                        builder.t = pinner;
                    }
                    // Interceptors keep insertion order: the TLS failure interceptor sits before
                    // the auth header interceptor.
                    ArrayList interceptors = builder.c;
                    interceptors.add(secureConnectionMonitor);
                    interceptors.add(authInterceptor);
                    return new kc.w_2(builder);
                }
                case 5: {
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    UsageTracker sessionGuard = (UsageTracker) graph.usageTracker.get();
                    return new AuthHeaderInterceptor(preferencesHelper, sessionGuard);
                }
                case 6: {
                    ApiHolder apiPins = (ApiHolder) graph.apiHolder.get();
                    // Mirrors index 7. A null pinner means pinning is off, and this interceptor is
                    // told so.
                    boolean pinningEnabled = apiPins.certificatePinner != null;
                    return new TlsFailureInterceptor(pinningEnabled);
                }
                case 7: {
                    Object parsed;
                    try {
                        // A parse failure is caught and turned into a cb.f_2 value, which becomes
                        // a null uri below. Either way the ApiHolder then carries no pinner.
                        parsed = new URI("https://api.service.example/api/");
                    } catch (Throwable e) {
                        parsed = b0.f_2.f(e);
                    }
                    URI uri = (URI) (parsed instanceof cb.f_2 ? null : parsed);
                    String host;
                    if (uri != null) {
                        // Pins only apply to an https base URL
                        if (!zb.s_2.t(uri.getScheme(), "https", true)) {
                            uri = null;
                        }
                        if (uri != null) {
                            host = uri.getHost();
                        } else {
                            host = null;
                        }
                    } else {
                        host = null;
                    }
                    // The pinner stays null unless the URL parsed and its scheme matched "https".
                    kc.h_2 pinner = null;
                    if (host != null) {
                        // Every pin string is paired with the same host, so N entries in
                        // CertificatePins.pins give N pin entries. If the list is empty, the
                        // pinner is still non-null but has an empty set.
                        ArrayList pinList = new ArrayList<>();
                        String[] pins = (String[]) CertificatePins.pins.toArray(new String[0]);
                        String[] pinsCopy = Arrays.copyOf(pins, pins.length);
                        for (String pin : pinsCopy) {
                            pinList.add(new kc.f_2(host, pin));
                        }
                        Set pinSet = db.l_2.n0(pinList);
                        pinner = new kc.h_2(pinSet, null);
                    }
                    return new ApiHolder(pinner);
                }
                case 8: {
                    UserSessionHolder sessionHolder = graph.userSessionHolder();
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    InboxLoader inboxLoader = new InboxLoader(sessionManager, 3);
                    return new MediaTokenRenewer(sessionHolder, inboxLoader);
                }
                case 9: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    m7.m_2 gson = (m7.m_2) graph.buildJsonCodec.get();
                    IntegrityTokenProvider deviceAttestationHelper =
                            (IntegrityTokenProvider) graph.buildIntegrityTokenProvider.get();
                    return new AuthRepository(apiService, preferencesHelper, gson, deviceAttestationHelper);
                }
                case 10: {
                    ad.v0_2 retrofit = (ad.v0_2) graph.buildRetrofit.get();
                    // Validate the service interface before creating its proxy
                    if (!ConsoleApi.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    ArrayDeque<Class<?>> toCheck = new ArrayDeque<>(1);
                    toCheck.add(ConsoleApi.class);
                    // Breadth-first walk over ConsoleApi and every interface it extends. A type
                    // parameter anywhere in that hierarchy is rejected, and the message names the
                    // offending interface.
                    while (!toCheck.isEmpty()) {
                        Class<?> candidate = toCheck.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                            message.append(candidate.getName());
                            if (candidate != ConsoleApi.class) {
                                message.append(" which is an interface of ");
                                message.append(ConsoleApi.class.getName());
                            }
                            throw new IllegalArgumentException(message.toString());
                        }
                        Collections.addAll(toCheck, candidate.getInterfaces());
                    }
                    // The proxy forwards every ConsoleApi call to an ad.u0_2 built on the object
                    // of index 11.
                    Object api = Proxy.newProxyInstance(ConsoleApi.class.getClassLoader(),
                            new Class[]{ConsoleApi.class}, new ad.u0_2(retrofit));
                    return (ConsoleApi) api;
                }
                case 11: {
                    kc.w_2 client = (kc.w_2) graph.buildAuthenticatedClient.get();
                    m7.m_2 gson = (m7.m_2) graph.buildJsonCodec.get();
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    converterFactories.add(new bd.a_2(gson));
                    k3.j urlBuilder = new k3.j(1);
                    // The same base URL string is used for pins (index 7) and the socket URI
                    // (index 18). All three must stay in step.
                    urlBuilder.j(null, "https://api.service.example/api/");
                    kc.q_2 baseUrl = urlBuilder.c();
                    ArrayList pathSegments = baseUrl.f;
                    // The base URL must end in "/". ".../api/" ends in an empty last segment and
                    // passes, while ".../api" ends in "api" and throws.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }
                    ad.a_2 callbackExecutor = ad.n0_2.a;
                    ad.b_2 platform = ad.n0_2.c;
                    // No custom call adapters are added, so this list holds only the platform
                    // defaults.
                    ArrayList allCallAdapters = new ArrayList<>(callAdapterFactories);
                    List defaultCallAdapters = platform.a(callbackExecutor);
                    allCallAdapters.addAll(defaultCallAdapters);
                    List defaultConverters = platform.b();
                    int defaultConverterCount = defaultConverters.size();
                    // Capacity is custom converters plus one for ad.c_2(0) plus the defaults. With
                    // one JSON factory and n defaults, that is 2 + n.
                    int capacity = converterFactories.size() + 1 + defaultConverterCount;
                    ArrayList allConverters = new ArrayList<>(capacity);
                    // ad.c_2(0) goes first, then the JSON factory, then the platform defaults.
                    // Changing this order changes the list the ad.v0_2 is built with.
                    allConverters.add(new ad.c_2(0));
                    allConverters.addAll(converterFactories);
                    allConverters.addAll(defaultConverters);
                    List converters = Collections.unmodifiableList(allConverters);
                    List callAdapters = Collections.unmodifiableList(allCallAdapters);
                    defaultCallAdapters.size();
                    return new ad.v0_2(client, baseUrl, converters, callAdapters);
                }
                case 12:
                    return new m7.m_2();
                case 13: {
                    Context context = graph.host.N;
                    return new IntegrityTokenProvider(context);
                }
                case 14: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    return new SessionManager(apiService, preferencesHelper);
                }
                case 15: {
                    kc.w_2 client = (kc.w_2) graph.buildSocketClient.get();
                    MediaTokenRenewer renewer = (MediaTokenRenewer) graph.mediaTokenRenewer.get();
                    return new MediaUrlResolver(client, renewer);
                }
                case 16: {
                    // Derived from index 3's client, not built fresh. Only v and a() are
                    // overridden, so x keeps 45 s.
                    kc.w_2 client = (kc.w_2) graph.buildBaseClient.get();
                    kc.v_2 builder = client.b();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.v = lc.b_2.b(15L, unit);
                    builder.a(15L, unit);
                    return new kc.w_2(builder);
                }
                case 17: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    return new AccountApi(apiService);
                }
                case 18: {
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    UsageTracker sessionGuard = (UsageTracker) graph.usageTracker.get();
                    SessionManager chatRepository = (SessionManager) graph.buildSessionManager.get();
                    m7.m_2 gson = (m7.m_2) graph.buildJsonCodec.get();
                    ApiHolder apiPins = (ApiHolder) graph.apiHolder.get();
                    URI uri = new URI("https://api.service.example/api/").resolve("/");
                    kc.h_2 pinner = apiPins.certificatePinner;
                    return new ChatSyncManager(uri, preferencesHelper, sessionGuard, chatRepository, gson, pinner);
                }
                case 19: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    return new ApiKeyApi(apiService);
                }
                case 20: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    return new ChatHolder(apiService, preferencesHelper);
                }
                case 21: {
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    // A new ChatActions is made on every call. Only the SessionManager inside it
                    // is shared through the provider.
                    ChatActions chatActions = new ChatActions(sessionManager, 7);
                    return new LidMappingStore(chatActions);
                }
                case 22: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    return new ApiClientHolder(apiService);
                }
                case 23:
                    return new EventChannels();
                case 24:
                    return new SharedStateHolder();
                case 25: {
                    Context context = graph.host.N;
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    AppRepository accessorPreferences = (AppRepository) graph.appRepository.get();
                    PreferenceAccessor preferenceAccessor = new PreferenceAccessor(accessorPreferences);
                    return new NotificationController(context, preferencesHelper, preferenceAccessor);
                }
                case 26: {
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    ChatActions chatActions = new ChatActions(sessionManager, 1);
                    UserSessionHolder sessionHolder = graph.userSessionHolder();
                    SessionManager loaderSessionManager = (SessionManager) graph.buildSessionManager.get();
                    // A new InboxLoader is built on every call, separate from the one built in
                    // index 8's MediaTokenRenewer.
                    InboxLoader inboxLoader = new InboxLoader(loaderSessionManager, 3);
                    MediaTokenRenewer renewer = (MediaTokenRenewer) graph.mediaTokenRenewer.get();
                    return new AvatarRepository(chatActions, sessionHolder, inboxLoader, renewer);
                }
                case 27: {
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    InboxLoader inboxLoader = new InboxLoader(sessionManager, 1);
                    LidMappingStore mappingStore = (LidMappingStore) graph.lidMappingStore.get();
                    return new ChatMemberCache(inboxLoader, mappingStore);
                }
                case 28: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    m7.m_2 gson = (m7.m_2) graph.buildJsonCodec.get();
                    return new TicketDraftRepository(apiService, preferencesHelper, gson);
                }
                case 29: {
                    Context context = graph.host.N;
                    m7.m_2 gson = (m7.m_2) graph.buildJsonCodec.get();
                    return new SnapshotStore(context, gson);
                }
                case 30: {
                    Context context = graph.host.N;
                    return new NetworkMonitor(context);
                }
                case 31:
                    return new CachedIntHolder();
                case 32: {
                    // Returns whatever buildTlsFailureInterceptor yields, so index 32 creates
                    // nothing of its own.
                    TlsFailureInterceptor monitor = (TlsFailureInterceptor) graph.buildTlsFailureInterceptor.get();
                    return monitor;
                }
                case 33:
                    return new LazyHolder();
                case 34: {
                    NetworkMonitor networkMonitor = (NetworkMonitor) graph.buildNetworkMonitor.get();
                    TlsFailureInterceptor monitor = (TlsFailureInterceptor) graph.buildTlsFailureInterceptor2.get();
                    LazyHolder lazyHolder = (LazyHolder) graph.buildLazyHolder.get();
                    HandlerTaskHolder taskHolder = new HandlerTaskHolder(networkMonitor, monitor, lazyHolder);
                    return new ComponentHolder(taskHolder);
                }
                case 35: {
                    Context context = graph.host.N;
                    TicketDraftRepository supportRepository =
                            (TicketDraftRepository) graph.buildTicketDraftRepository.get();
                    AccountApi accountRepository = (AccountApi) graph.buildAccountApi.get();
                    File cacheDir = context.getCacheDir();
                    // Points at the "support" subfolder of the cache dir. The folder is not
                    // created here.
                    File supportDir = new File(cacheDir, "support");
                    return new TicketSubmitter(supportRepository, accountRepository, supportDir);
                }
                case 36: {
                    Context context = graph.host.N;
                    return new CacheDirectories(context);
                }
                default:
                    // Reached for any index outside 0 to 36, and rethrown as is by the catch
                    // below.
                    throw new AssertionError(providerIndex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from URI parsing) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
