/*
 * Builds each object of the app graph on demand: get() switches on providerIndex and constructs
 * the binding with that number, pulling every dependency through the Provider fields of the
 * AppGraph2 it was given, so each case reads other indices rather than constructing them itself.
 * The network chain runs from the base URL check (7) to the pinned, authenticated client (4), then
 * to the derived clients (3, 16), the Retrofit (11) and the API proxy (10) that most repositories
 * take. Several cases also build fresh helper wrappers on each call, and these do not come from
 * the graph. Any exception thrown while building leaves get() unchanged.
 */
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
import kotlin.ResultKt;
import com.google.gson.Gson;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DependencyProvider implements Provider {
    /**
     * Selects the switch case in get(); it is not checked here, so an index with no case fails
     * only when get() runs, with an AssertionError.
     */
    public final int providerIndex;
    /**
     * The graph whose provider fields and context module every case reads.
     */
    public final AppGraph2 component;

    public DependencyProvider(AppGraph2 component, int providerIndex) {
        this.component = component;
        this.providerIndex = providerIndex;
    }

    @Override
    public Object get() {
        // The catch lets the checked URISyntaxException of index 18 pass out of get(), whose
        // signature declares no checked exceptions.
        try {
            AppGraph2 graph = component;
            switch (providerIndex) {
                case 0: {
                    // Every Context here is taken from the ApplicationContextModule in graph.host.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    // The same usage tracker binding (index 1) is read again by indices 5 and 18,
                    // so the repository, the auth header interceptor and the socket manager all
                    // receive what that provider returns.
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
                    // and both interceptors carry over before CollectionsKt.removeAll is applied to
                    // its interceptor list.
                    OkHttpClient client = (OkHttpClient) graph.buildAuthenticatedClient.get();
                    OkHttpClient.Builder builder = client.newBuilder();
                    CollectionsKt.removeAll(builder.interceptors(), (kotlin.jvm.functions.Function1) new UiMappingFunction(8));
                    return builder.build();
                }
                case 4: {
                    // Index 4 needs indices 5, 6 and 7; index 6 in turn reads index 7, so the
                    // pinner decision made in the URL check feeds both this client and the TLS
                    // failure flag.
                    AuthHeaderInterceptor authInterceptor =
                            (AuthHeaderInterceptor) graph.buildAuthHeaderInterceptor.get();
                    TlsFailureInterceptor secureConnectionMonitor =
                            (TlsFailureInterceptor) graph.buildTlsFailureInterceptor.get();
                    ApiHolder apiPins = (ApiHolder) graph.apiHolder.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Timeouts are 15 s connect, 45 s read, and 45 s write. Index 16 copies
                    // this chain through index 3 and shortens the read timeout to 15 s.
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(45L, unit);
                    builder.writeTimeout(45L, unit);
                    // The pinner is null when index 7 found no https host; the builder then keeps
                    // its default pinner.
                    CertificatePinner pinner = apiPins.certificatePinner;
                    if (pinner != null) {
                        // The builder's route database is cleared only when the pinner differs
                        // from the one already set.
                        builder.certificatePinner(pinner);
                    }
                    List interceptors = builder.interceptors();
                    // Application interceptors run in the order added, so the TLS failure
                    // interceptor is outermost and wraps the auth header interceptor and
                    // everything after it.
                    interceptors.add(secureConnectionMonitor);
                    interceptors.add(authInterceptor);
                    return builder.build();
                }
                case 5: {
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    UsageTracker sessionGuard = (UsageTracker) graph.usageTracker.get();
                    return new AuthHeaderInterceptor(preferencesHelper, sessionGuard);
                }
                case 6: {
                    ApiHolder apiPins = (ApiHolder) graph.apiHolder.get();
                    // True whenever any pinner exists, even one built from an empty pin list;
                    // false when the base URL is not https, has no host or fails to parse.
                    boolean pinningEnabled = apiPins.certificatePinner != null;
                    return new TlsFailureInterceptor(pinningEnabled);
                }
                case 7: {
                    Object parsed;
                    try {
                        // A parse failure is caught and turned into a Result.Failure value, which becomes
                        // a null uri below. Either way the ApiHolder then carries no pinner.
                        parsed = new URI(app.api.BackendUrls.api());
                    } catch (Throwable e) {
                        // createFailure wraps the throwable in Result.Failure so the instanceof
                        // check below can tell it apart from a parsed URI.
                        parsed = ResultKt.createFailure(e);
                    }
                    URI uri = (URI) (parsed instanceof Result.Failure ? null : parsed);
                    String host;
                    if (uri != null) {
                        // Pins only apply to an https base URL
                        if (!StringsKt.equals(uri.getScheme(), "https", true)) {
                            uri = null;
                        }
                        if (uri != null) {
                            // getHost can itself return null for a URI without an authority, which
                            // also leaves the pinner null.
                            host = uri.getHost();
                        } else {
                            host = null;
                        }
                    } else {
                        host = null;
                    }
                    CertificatePinner pinner = null;
                    if (host != null) {
                        ArrayList pinList = new ArrayList<>();
                        // Each pin string from CertificatePins.pins is paired with the single
                        // host, so every pin applies to exactly that host.
                        String[] pins = (String[]) CertificatePins.pins.toArray(new String[0]);
                        String[] pinsCopy = Arrays.copyOf(pins, pins.length);
                        for (String pin : pinsCopy) {
                            pinList.add(new CertificatePinner.Pin(host, pin));
                        }
                        // toSet drops duplicate Pin values; with an empty pin list the pinner is
                        // still created, only with no pins.
                        Set pinSet = CollectionsKt.toSet(pinList);
                        // The second argument is the certificate chain cleaner, left null here.
                        pinner = new CertificatePinner(pinSet, null);
                    }
                    return new ApiHolder(pinner);
                }
                case 8: {
                    // userSessionHolder() returns a new holder on each call, so each
                    // MediaTokenRenewer built here gets its own holder over the sign-in
                    // repository.
                    UserSessionHolder sessionHolder = graph.userSessionHolder();
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    // A new ChatActions wrapper over the session manager is made for this renewer
                    // alone.
                    ChatActions inboxLoader = new ChatActions(sessionManager, 3);
                    return new MediaTokenRenewer(sessionHolder, inboxLoader);
                }
                case 9: {
                    // Produces the AuthRepository that AppGraph2 exposes as loginRepository,
                    // combining the API proxy, stored preferences, JSON codec and integrity token
                    // provider.
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    Gson gson = (Gson) graph.buildJsonCodec.get();
                    IntegrityTokenProvider deviceAttestationHelper =
                            (IntegrityTokenProvider) graph.buildIntegrityTokenProvider.get();
                    return new AuthRepository(apiService, preferencesHelper, gson, deviceAttestationHelper);
                }
                case 10: {
                    Retrofit retrofit = (Retrofit) graph.buildRetrofit.get();
                    // Validate the service interface before creating its proxy
                    if (!ConsoleApi.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    // Walks ConsoleApi and all its superinterfaces breadth-first; any of them with
                    // type parameters throws, naming the offender and, when it is an ancestor,
                    // ConsoleApi too.
                    ArrayDeque<Class<?>> toCheck = new ArrayDeque<>(1);
                    toCheck.add(ConsoleApi.class);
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
                    // Retrofit's proxy forwards every ConsoleApi call to the Retrofit of index 11.
                    Object api = retrofit.create(ConsoleApi.class);
                    return (ConsoleApi) api;
                }
                case 11: {
                    // Index 11 uses the authenticated client of index 4 directly, so every
                    // ConsoleApi call passes through its pinner and both interceptors.
                    OkHttpClient client = (OkHttpClient) graph.buildAuthenticatedClient.get();
                    Gson gson = (Gson) graph.buildJsonCodec.get();
                    // The same base URL string is used for pins (index 7) and the socket URI
                    // (index 18). All three must stay in step.
                    // The base URL must end in "/". ".../api/" ends in an empty last segment and
                    // passes, while ".../api" ends in "api" and throws.
                    // No custom call adapters are added, so only the platform defaults apply.
                    // Retrofit's built-in converters go first, then the JSON factory, then the
                    // platform defaults.
                    return new Retrofit.Builder()
                            .client(client)
                            .baseUrl(app.api.BackendUrls.api())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();
                }
                case 12:
                    // A Gson with default settings; indices 9, 11, 18, 28 and 29 all read it
                    // through the codec provider.
                    return new Gson();
                case 13: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    return new IntegrityTokenProvider(context);
                }
                case 14: {
                    // The API-backed bindings 9, 14, 17, 19, 20, 22 and 28 all take the ConsoleApi
                    // proxy of index 10, so they share its Retrofit and client.
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    return new SessionManager(apiService, preferencesHelper);
                }
                case 15: {
                    // The resolver gets the short-timeout client of index 16 together with the
                    // token renewer of index 8.
                    OkHttpClient client = (OkHttpClient) graph.buildSocketClient.get();
                    MediaTokenRenewer renewer = (MediaTokenRenewer) graph.mediaTokenRenewer.get();
                    return new MediaUrlResolver(client, renewer);
                }
                case 16: {
                    // Derived from index 3's client, not built fresh. Only the connect and read
                    // timeouts are overridden, so the write timeout keeps 45 s.
                    OkHttpClient client = (OkHttpClient) graph.buildBaseClient.get();
                    OkHttpClient.Builder builder = client.newBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(15L, unit);
                    return builder.build();
                }
                case 17: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    return new AccountApi(apiService);
                }
                case 18: {
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    UsageTracker sessionGuard = (UsageTracker) graph.usageTracker.get();
                    SessionManager chatRepository = (SessionManager) graph.buildSessionManager.get();
                    Gson gson = (Gson) graph.buildJsonCodec.get();
                    ApiHolder apiPins = (ApiHolder) graph.apiHolder.get();
                    // resolve("/") keeps the scheme, host and port of the base URL and replaces
                    // its path with the root, so a base path of "/api/" becomes "/". Unlike index
                    // 7, a parse failure here is not caught and propagates out of get().
                    URI uri = new URI(app.api.BackendUrls.api()).resolve("/");
                    CertificatePinner pinner = apiPins.certificatePinner;
                    // The socket manager receives the pinner of index 7, which is null when the
                    // base URL is not https.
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
                    // A new InboxLoader is built for the mapping store each time this case runs.
                    InboxLoader chatActions = new InboxLoader(sessionManager, 7);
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
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    // The repository is fetched a second time for the PreferenceAccessor that the
                    // controller receives alongside it.
                    AppRepository accessorPreferences = (AppRepository) graph.appRepository.get();
                    PreferenceAccessor preferenceAccessor = new PreferenceAccessor(accessorPreferences);
                    return new NotificationController(context, preferencesHelper, preferenceAccessor);
                }
                case 26: {
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    // Index 26 builds three fresh helpers (a ChatActions, an InboxLoader and a
                    // session holder) around the session manager and sign-in repository, and takes
                    // only the renewer from the graph.
                    ChatActions chatActions = new ChatActions(sessionManager, 1);
                    UserSessionHolder sessionHolder = graph.userSessionHolder();
                    SessionManager loaderSessionManager = (SessionManager) graph.buildSessionManager.get();
                    InboxLoader inboxLoader = new InboxLoader(loaderSessionManager, 3);
                    MediaTokenRenewer renewer = (MediaTokenRenewer) graph.mediaTokenRenewer.get();
                    return new AvatarRepository(inboxLoader, sessionHolder, chatActions, renewer);
                }
                case 27: {
                    SessionManager sessionManager = (SessionManager) graph.buildSessionManager.get();
                    ChatActions inboxLoader = new ChatActions(sessionManager, 1);
                    // The member cache reads the LID mapping store of index 21, which itself wraps
                    // the session manager.
                    LidMappingStore mappingStore = (LidMappingStore) graph.lidMappingStore.get();
                    return new ChatMemberCache(inboxLoader, mappingStore);
                }
                case 28: {
                    ConsoleApi apiService = (ConsoleApi) graph.buildConsoleApi.get();
                    AppRepository preferencesHelper = (AppRepository) graph.appRepository.get();
                    Gson gson = (Gson) graph.buildJsonCodec.get();
                    return new TicketDraftRepository(apiService, preferencesHelper, gson);
                }
                case 29: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    Gson gson = (Gson) graph.buildJsonCodec.get();
                    return new SnapshotStore(context, gson);
                }
                case 30: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    return new NetworkMonitor(context);
                }
                case 31:
                    return new CachedIntHolder();
                case 32: {
                    // Index 32 constructs nothing; it returns whatever index 6 yields, so the
                    // connectivity helper and the authenticated client receive that value under
                    // two names.
                    TlsFailureInterceptor monitor = (TlsFailureInterceptor) graph.buildTlsFailureInterceptor.get();
                    return monitor;
                }
                case 33:
                    return new LazyHolder();
                case 34: {
                    // The HandlerTaskHolder combines the network monitor (30), the TLS flag (32)
                    // and the root check (33) before ComponentHolder wraps it.
                    NetworkMonitor networkMonitor = (NetworkMonitor) graph.buildNetworkMonitor.get();
                    TlsFailureInterceptor monitor = (TlsFailureInterceptor) graph.buildTlsFailureInterceptor2.get();
                    LazyHolder lazyHolder = (LazyHolder) graph.buildLazyHolder.get();
                    HandlerTaskHolder taskHolder = new HandlerTaskHolder(networkMonitor, monitor, lazyHolder);
                    return new ComponentHolder(taskHolder);
                }
                case 35: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    TicketDraftRepository supportRepository =
                            (TicketDraftRepository) graph.buildTicketDraftRepository.get();
                    AccountApi accountRepository = (AccountApi) graph.buildAccountApi.get();
                    // The File is only a path under the app cache directory; constructing it does
                    // not create the "support" folder.
                    File cacheDir = context.getCacheDir();
                    File supportDir = new File(cacheDir, "support");
                    return new TicketSubmitter(supportRepository, accountRepository, supportDir);
                }
                case 36: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(graph.host);
                    return new CacheDirectories(context);
                }
                case 37:
                    // The login view model's update-offer memory, one for the process.
                    return new app.base.ChatDetailsEvent();
                case 38: {
                    // The rooted-device warning: it applies while the root check (LazyHolder's
                    // supplier, run once on first use) finds the device rooted; the view model
                    // remembers a dismissal for the rest of the process.
                    LazyHolder rootCheck = (LazyHolder) graph.buildLazyHolder.get();
                    // getValue() computes the root check's result if it has not been computed yet,
                    // so building index 38 can run that check; the result becomes the flow's
                    // starting value.
                    Boolean rooted = (Boolean) rootCheck.lazy.getValue();
                    return new app.base.DeviceWarning(new app.base.DeviceWarningSettings(
                            new app.base.BooleanSetting(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(rooted))));
                }
                default:
                    // Any index outside 0 to 38 lands here; the AssertionError then passes through
                    // the catch and is rethrown as is.
                    throw new AssertionError(providerIndex);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from URI parsing) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so it never fails and the original
        // throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }
}
