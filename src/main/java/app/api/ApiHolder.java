package app.api;

import http.HttpClient;

/**
 * Holds the HttpClient passed in at construction.
 */
public final class ApiHolder {
    public final HttpClient client;

    public ApiHolder(HttpClient client) {
        this.client = client;
    }
}
