package app.api;

import androidx.lifecycle.d1_2;

import app.chat.SuspendTask;

import app.data.support.AppRepository;
import app.data.support.SessionStamp;
import app.data.support.UsageTracker;

import coroutines.CoroutineBuilders;

import http.HttpHeaders;
import http.HttpInterceptor;
import http.HttpResponse;

import interception.InterceptorChain;

import java.util.Locale;

import net.HttpRequest;

import runtime.RuntimeChecks;

/**
 * Adds auth, client identity and locale headers to each outgoing request and tags it with the
 * usage tracker version.
 */
public final class AuthHeaderInterceptor implements HttpInterceptor {
    public final AppRepository repository;
    public final UsageTracker usageTracker;

    public AuthHeaderInterceptor(AppRepository appRepository, UsageTracker usageTracker) {
        this.repository = appRepository;
        this.usageTracker = usageTracker;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        UsageTracker usageTracker = this.usageTracker;
        long version;
        // Read under the tracker's lock, before the token is fetched; attached at the end as a
        // SessionStamp tag.
        synchronized (usageTracker.lock) {
            version = usageTracker.version;
        }
        SuspendTask suspendTask = new SuspendTask(4, null, this);
        // Blocks the calling thread until the token task finishes. An empty token sends no
        // Authorization header.
        String token = (String) CoroutineBuilders.runBlocking(suspendTask);
        HttpRequest request = chain.request;
        d1_2 builder = request.newBuilder();
        // A request that already carries Authorization keeps its own value.
        if (!token.isEmpty() && ((HttpHeaders) request.headers).get("Authorization") == null) {
            builder.o("Authorization", "Bearer ".concat(token));
        }
        builder.o("User-Agent", "PeltaTo-Android/1.0.0");
        // Taken from the default locale on every call, so a locale change applies to the next
        // request.
        String strLanguageTag = Locale.getDefault().toLanguageTag();
        RuntimeChecks.checkExpressionNotNull(strLanguageTag, "toLanguageTag(...)");
        builder.o("Accept-Language", strLanguageTag);
        builder.o("Accept", "application/json");
        builder.o("X-MC-Client", "android");
        builder.o("X-MC-Device", (String) AppInfo.deviceId.getValue());
        String appVersion = (String) AppInfo.appVersion.getValue();
        // The header is left out when no app version is available.
        if (appVersion != null) {
            builder.o("X-MC-App-Version", appVersion);
        }
        builder.v(SessionStamp.class, new SessionStamp(version));
        return chain.proceed(builder.f());
    }
}
