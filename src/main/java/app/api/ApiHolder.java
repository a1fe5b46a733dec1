package app.api;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient passed in at construction.
 */
public final class ApiHolder {
    public final OkHttpClient client;

    public ApiHolder(OkHttpClient client) {
        this.client = client;
        this.certificatePinner = null;
    }

    /**
     * The pins for the API host; null when the base URL is not https, which turns pinning off
     * (the graph's TLS interceptor and socket client read it so).
     */
    public final okhttp3.CertificatePinner certificatePinner;

    /** Holds the API host's pinner; the graph builds each client from it, so no client is held. */
    public ApiHolder(okhttp3.CertificatePinner certificatePinner) {
        this.client = null;
        this.certificatePinner = certificatePinner;
    }
}
