package app.auth;

import app.account2.Utils;

import app.api.ConsoleApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountApi {
    public final ConsoleApi api;

    public AccountApi(ConsoleApi consoleApi) {
        this.api = consoleApi;
    }

    /**
     * Looks up by key through Utils.executeRequest; the outcome arrives through the given
     * continuation.
     */
    public final Object fetchByKey(String key, ContinuationImpl continuation) {
        return Utils.executeRequest(new ConsoleSuspendCall(this, key, null, 3), true, continuation);
    }
}
