package app.account2

import app.dispatch2.safeApiCall as runApiCall
import app.ui.base.Result
import retrofit2.Response

/**
 * Entry points through which repositories and view models run their console API calls, plus a
 * small text helper.
 *
 * Every request helper runs [call] once and turns its outcome into a [Result] through
 * [app.dispatch2.safeApiCall]: a 2xx response becomes a [app.ui.base.Success] with its body, an
 * error response an [app.ui.base.ApiFailure] with the server's message, status code and error
 * name, and a thrown exception an [app.ui.base.ExceptionFailure]; coroutine cancellation is
 * rethrown. The Boolean each helper takes (named as its callers name it) says whether the call
 * runs inside the signed-in session: when set, a 401 answer ends as an
 * [app.ui.base.ExceptionFailure] carrying [app.api.SessionExpiredException] instead of an
 * [app.ui.base.ApiFailure]. Calls made before sign-in (login, password reset) pass false.
 *
 * Each helper also takes a request typed as `suspend () -> Any?` (the request classes that pick
 * one of several endpoints by a kind number): its value must be the endpoint's [Response], and
 * anything else ends as an [app.ui.base.ExceptionFailure] carrying the [ClassCastException]. With
 * such a request, the mapping passed along says what type the body has.
 *
 * The members are static for Java callers, which pass their own continuation last.
 */
object Utils {

    /** True when [c] is whitespace (a space, tab, line break or another Unicode space). */
    @JvmStatic
    fun isSpace(c: Char): Boolean = c.isWhitespace()

    /**
     * Runs [call] and wraps its body as is. [interruptible] is the session flag described on
     * [Utils]: with it set, a 401 counts as an expired session.
     */
    @JvmStatic
    suspend fun <T> executeRequest(call: suspend () -> Response<T>, interruptible: Boolean): Result<T> =
        runApiCall(call, interruptible)

    /**
     * Runs [call] and passes a successful body through [mapData] before it is wrapped; failures are
     * not mapped. [failureAsData] is the session flag described on [Utils]: with it set, a 401
     * counts as an expired session.
     */
    @JvmStatic
    suspend fun <T, R> executeRequestWith(
        call: suspend () -> Response<T>,
        failureAsData: Boolean,
        mapData: (T) -> R,
    ): Result<R> = runApiCall(call, failureAsData, mapData)

    /** As [executeRequestWith]: a successful body goes through [map] before it is wrapped. */
    @JvmStatic
    suspend fun <T, R> executeMappedRequest(
        call: suspend () -> Response<T>,
        sessionBound: Boolean,
        map: (T) -> R,
    ): Result<R> = runApiCall(call, sessionBound, map)

    /** As [executeRequest]. */
    @JvmStatic
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
        runApiCall(call, sessionBound)

    /** As [executeRequestWith]: a successful body goes through [map] before it is wrapped. */
    @JvmStatic
    suspend fun <T, R> safeApiCall(
        call: suspend () -> Response<T>,
        sessionBound: Boolean,
        map: (T) -> R,
    ): Result<R> = runApiCall(call, sessionBound, map)

    /** As [executeRequestWith]: a successful body goes through [map] before it is wrapped. */
    @JvmStatic
    suspend fun <T, R> callApi(
        call: suspend () -> Response<T>,
        sessionBound: Boolean,
        map: (T) -> R,
    ): Result<R> = runApiCall(call, sessionBound, map)

    /**
     * Runs [call] inside the signed-in session (a 401 counts as an expired session) and wraps its
     * body as is.
     */
    @JvmStatic
    suspend fun <T> callApiSimple(call: suspend () -> Response<T>): Result<T> =
        runApiCall(call, true)

    /** As [executeRequest], for a request whose value is only known to be a [Response]. */
    @JvmStatic
    @JvmName("executeUntypedRequest")
    suspend fun executeRequest(call: suspend () -> Any?, interruptible: Boolean): Result<Any?> =
        runApiCall(call.asResponseCall<Any?>(), interruptible)

    /** As [executeRequestWith], for a request whose value is only known to be a [Response]. */
    @JvmStatic
    @JvmName("executeUntypedRequestWith")
    suspend fun <T, R> executeRequestWith(
        call: suspend () -> Any?,
        failureAsData: Boolean,
        mapData: (T) -> R,
    ): Result<R> = runApiCall(call.asResponseCall<T>(), failureAsData, mapData)

    /** As [executeMappedRequest], for a request whose value is only known to be a [Response]. */
    @JvmStatic
    @JvmName("executeUntypedMappedRequest")
    suspend fun <T, R> executeMappedRequest(
        call: suspend () -> Any?,
        sessionBound: Boolean,
        map: (T) -> R,
    ): Result<R> = runApiCall(call.asResponseCall<T>(), sessionBound, map)

    /** As [safeApiCall], for a request whose value is only known to be a [Response]. */
    @JvmStatic
    @JvmName("safeUntypedApiCall")
    suspend fun safeApiCall(call: suspend () -> Any?, sessionBound: Boolean): Result<Any?> =
        runApiCall(call.asResponseCall<Any?>(), sessionBound)

    /** As [safeApiCall], for a request whose value is only known to be a [Response]. */
    @JvmStatic
    @JvmName("safeUntypedApiCall")
    suspend fun <T, R> safeApiCall(
        call: suspend () -> Any?,
        sessionBound: Boolean,
        map: (T) -> R,
    ): Result<R> = runApiCall(call.asResponseCall<T>(), sessionBound, map)

    /**
     * The request as one typed by its [Response] (the body type [T] is the one the caller's mapping
     * takes); the cast runs, and can fail, inside the call.
     */
    private fun <T> (suspend () -> Any?).asResponseCall(): suspend () -> Response<T> = {
        @Suppress("UNCHECKED_CAST")
        this() as Response<T>
    }
}
