/*
 * Thin account-level wrapper over a ConsoleApi instance. The two setters wrap their boolean in an
 * EnabledRequest and return the ConsoleApi call's result unchanged, passing the caller's
 * continuation straight through. fetchByKey goes through Utils.executeRequest instead.
 */
package app.auth;

import app.account2.Utils;

import app.api.ConsoleApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountApi {
    public final ConsoleApi api;

    public AccountApi(ConsoleApi consoleApi) {
        this.api = consoleApi;
    }

    public final Object fetchByKey(String key, ContinuationImpl continuation) {
        // Builds a ConsoleSuspendCall from this wrapper, the key, null and 3, and returns
        // executeRequest's result as is.
        return Utils.executeRequest(new ConsoleSuspendCall(this, key, null, 3), true, continuation);
    }

    /** Turns automatic rejection of calls on or off for the account (POST accounts/{id}/auto-reject-calls). */
    public final Object setAutoReject(String accountId, boolean enabled,
            kotlin.coroutines.Continuation<? super retrofit2.Response<com.peltato.console.model.response.OkAutoReject>> continuation) {
        return this.api.setAutoRejectCalls(accountId, new com.peltato.console.model.request.EnabledRequest(enabled), continuation);
    }

    /** Turns the account's read receipts on or off (POST accounts/{id}/read-receipts). */
    public final Object setReadReceipts(String accountId, boolean enabled,
            kotlin.coroutines.Continuation<? super retrofit2.Response<com.peltato.console.model.response.OkReadReceipts>> continuation) {
        return this.api.setReadReceipts(accountId, new com.peltato.console.model.request.EnabledRequest(enabled), continuation);
    }
}
