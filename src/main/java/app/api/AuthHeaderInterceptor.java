/*
 * Adds auth and client-identity headers to each request passing through OkHttp. It snapshots the
 * tracker's version under its lock, blocks the calling thread on a coroutine that yields the
 * bearer token, then rebuilds the request with token, fixed client headers, locale and device
 * values, and a SessionStamp tag holding the snapshot.
 */
package app.api;

import okhttp3.Request;

import app.chat.SuspendTask;

import app.data.support.AppRepository;
import app.data.support.SessionStamp;
import app.data.support.UsageTracker;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.InterruptedIOException;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AuthHeaderInterceptor implements Interceptor {
    public final AppRepository repository;
    public final UsageTracker usageTracker;

    public AuthHeaderInterceptor(AppRepository appRepository, UsageTracker usageTracker) {
        this.repository = appRepository;
        this.usageTracker = usageTracker;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        UsageTracker usageTracker = this.usageTracker;
        long version;
        // The version is read before the token is fetched, so the SessionStamp records the state
        // at the start of this call.
        synchronized (usageTracker.getLock()) {
            version = usageTracker.getVersion();
        }
        AuthTokenTask suspendTask = new AuthTokenTask(this);
        String token;
        try {
            token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, suspendTask);
        } catch (InterruptedException e) {
            // An interceptor may only throw IOException, so an interrupted wait surfaces as
            // InterruptedIOException and OkHttp fails the call.
            throw new InterruptedIOException();
        }
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces existing values, so this check keeps an Authorization header the
        // caller already set; an empty token adds none.
        if (!token.isEmpty() && ((Headers) request.headers()).get("Authorization") == null) {
            builder.header("Authorization", "Bearer ".concat(token));
        }
        builder.header("User-Agent", "PeltaTo-Android/1.0.0");
        String strLanguageTag = Locale.getDefault().toLanguageTag();
        Intrinsics.checkNotNullExpressionValue(strLanguageTag, "toLanguageTag(...)");
        builder.header("Accept-Language", strLanguageTag);
        builder.header("Accept", "application/json");
        builder.header("X-MC-Client", "android");
        builder.header("X-MC-Device", (String) AppInfo.deviceId.getValue());
        String appVersion = (String) AppInfo.appVersion.getValue();
        if (appVersion != null) {
            builder.header("X-MC-App-Version", appVersion);
        }
        builder.tag(SessionStamp.class, new SessionStamp(version));
        return chain.proceed(builder.build());
    }
}
