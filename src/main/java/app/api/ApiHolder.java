package app.api;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient passed in at construction.
 */
public final class ApiHolder {
    public final OkHttpClient client;

    public ApiHolder(OkHttpClient client) {
        this.client = client;
    }
}
