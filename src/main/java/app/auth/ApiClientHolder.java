/*
 * Holds one ConsoleApi, set at construction and exposed as a public final field.
 */
package app.auth;

import app.api.ConsoleApi;

public final class ApiClientHolder {
    public final ConsoleApi api;

    public ApiClientHolder(ConsoleApi consoleApi) {
        this.api = consoleApi;
    }
}
