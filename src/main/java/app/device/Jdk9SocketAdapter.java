/*
 * Configures ALPN and reads the negotiated protocol through the SSLSocket and SSLParameters
 * methods that arrived in Java 9. A static check sets JDK9_ALPN_SUPPORTED from the
 * java.specification.version property, or by probing SSLSocket for getApplicationProtocol when the
 * property is missing or is not an integer.
 */
package app.device;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import okhttp3.Protocol;

/**
 * Implementation of the SocketAdapter that works for the platform when Java 9 or above.
 */
public final class Jdk9SocketAdapter extends SocketAdapter {

    /**
     * Whether JDK 9 ALPN is supported or not.
     */
    public static final boolean JDK9_ALPN_SUPPORTED;

    static {
        String specVersion = System.getProperty("java.specification.version");

        Integer specVersionNumber;
        if (specVersion != null) {
            // A value like "1.8" doesn't parse as an integer and gives null, which falls through
            // to the method probe; "11" gives 11 and passes.
            specVersionNumber = StringsKt.toIntOrNull(specVersion);
        } else {
            specVersionNumber = null;
        }

        boolean specSufficient;
        if (specVersionNumber != null) {
            specSufficient = specVersionNumber.intValue() >= 9;
        } else {
            try {
                SSLSocket.class.getMethod("getApplicationProtocol");
                specSufficient = true;
            } catch (NoSuchMethodException e) {
                specSufficient = false;
            }
        }

        JDK9_ALPN_SUPPORTED = specSufficient;
    }

    @Override
    public final void configureTls(@NonNull SSLSocket sslSocket, String hostname, @NonNull List protocols) {
        SSLParameters sslParameters = sslSocket.getSSLParameters();

        List filteredProtocols = new ArrayList();
        for (Object protocol : protocols) {
            // HTTP_1_0 is left out of the ALPN list, so [http/1.0, h2, http/1.1] offers h2 and
            // http/1.1.
            if (((Protocol) protocol) != Protocol.HTTP_1_0) {
                filteredProtocols.add(protocol);
            }
        }

        List names = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredProtocols, 10));
        for (Object protocol : filteredProtocols) {
            names.add(((Protocol) protocol).toString());
        }

        Object[] objects = names.toArray(new String[0]);
        String[] stringArr = (String[]) objects;

        sslParameters.setApplicationProtocols(stringArr);

        // Setting the parameters back on the socket is what applies the new protocol list.
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public final String selectProtocol(@NonNull SSLSocket sslSocket) {
        try {
            String protocol = sslSocket.getApplicationProtocol();

            // A null or empty result means no protocol was negotiated, and both come back as null.
            if (protocol != null && !protocol.equals("")) {
                return protocol;
            } else {
                return null;
            }
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }
}
