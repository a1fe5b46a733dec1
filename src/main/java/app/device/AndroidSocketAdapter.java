/*
 * Sets up TLS on Android by choosing among socket providers. The constructor keeps, in order, the
 * API 29 provider when the platform has one, then wrapped reflection, Sun and Conscrypt providers,
 * each only if it reports itself supported. configureTls and selectProtocol both give the socket
 * to the first kept provider whose matches accepts it; when no provider matches, they leave the
 * socket alone or return null. buildCertificateChainCleaner prefers a cleaner built on
 * X509TrustManagerExtensions and otherwise uses one built from a trust root index.
 */
package app.device;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.account2.AccountFormHelpers;

import certificates.BasicChainCleaner;

import kotlin.collections.ArraysKt;

import sockets.Api29Provider;
import sockets.ConscryptProvider;
import sockets.ProviderWrapper;
import sockets.ReflectionProvider;
import sockets.SocketProvider;
import sockets.SunProvider;
import sockets.TrustManagerCleaner;

/**
 * SocketAdapter for Android that delegates to the first supported socket provider.
 */
public final class AndroidSocketAdapter extends SocketAdapter {

    /**
     * Whether this runs on Android with API level 29 or above.
     */
    public static final boolean ANDROID_ALPN_SUPPORTED = Platform.isAndroid() && Build.VERSION.SDK_INT >= 29;

    @NonNull
    public final ArrayList providers;

    public AndroidSocketAdapter() {
        SocketProvider provider;
        // Uses the same test as ANDROID_ALPN_SUPPORTED.
        if (Platform.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            provider = new Api29Provider();
        } else {
            provider = null;
        }

        SocketProvider reflectionProvider = new ProviderWrapper(ReflectionProvider.INSTANCE);
        SocketProvider platformProvider = new ProviderWrapper(SunProvider.INSTANCE);
        SocketProvider conscryptProvider = new ProviderWrapper(ConscryptProvider.INSTANCE);

        // filterNotNull drops the null first slot below API 29 and keeps the other entries in
        // order.
        List candidates = ArraysKt.filterNotNull(new SocketProvider[]{
            provider, // null unless on Android API 29 or above

            reflectionProvider,
            platformProvider,
            conscryptProvider
        });

        // Order matters here: the lookups take the first match, so the API 29 provider comes ahead
        // of the wrapped ones.
        ArrayList realProviders = new ArrayList();
        for (Object candidate : candidates) {
            if (((SocketProvider) candidate).isSupported()) {
                realProviders.add(candidate);
            }
        }

        providers = realProviders;
    }

    @Override
    public final AccountFormHelpers buildCertificateChainCleaner(@NonNull X509TrustManager trustManager) {
        TrustManagerCleaner cleaner;

        X509TrustManagerExtensions tmExtensions = null;

        // X509TrustManagerExtensions throws IllegalArgumentException for a trust manager it cannot
        // wrap; tmExtensions then stays null and the fallback is chosen.
        try {
            tmExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
        }

        if (tmExtensions != null) {
            cleaner = new TrustManagerCleaner(trustManager, tmExtensions);
        } else {
            cleaner = null;
        }

        if (cleaner != null) {
            return cleaner;
        }

        // The fallback cleaner works from the trust roots that buildTrustRootIndex collects from
        // the trust manager.
        return new BasicChainCleaner(buildTrustRootIndex(trustManager));
    }

    @Override
    public final void configureTls(@NonNull SSLSocket sslSocket, String hostname, @NonNull List protocols) throws IOException, NoSuchMethodException {
        SocketProvider tlsSocketExt = null;

        // Finds the first provider whose matches accepts this socket; if none does, no TLS
        // settings are applied.
        for (Object candidate : providers) {
            if (((SocketProvider) candidate).matches(sslSocket)) {
                tlsSocketExt = (SocketProvider) candidate;
                break;
            }
        }

        if (tlsSocketExt != null) {
            tlsSocketExt.configureTls(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final boolean isCleartextPermitted(String hostname) {
        NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
        // Gives the per-host answer of the platform's network security configuration.
        return policy.isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final String selectProtocol(@NonNull SSLSocket sslSocket) throws NoSuchMethodException {
        SocketProvider tlsSocketExt = null;

        for (Object candidate : providers) {
            if (((SocketProvider) candidate).matches(sslSocket)) {
                tlsSocketExt = (SocketProvider) candidate;
                break;
            }
        }

        if (tlsSocketExt != null) {
            return tlsSocketExt.getSelectedProtocol(sslSocket);
        }

        // Returned when no provider matches the socket.
        return null;
    }
}
