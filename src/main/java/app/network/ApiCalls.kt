package app.network

import app.ui.base.Result
import retrofit2.Response

/*
 * The API-call wrappers under the package and names some callers import; they are the ones in
 * app.dispatch2 (ApiCalls.kt), which hold the behaviour.
 */

/** As [app.dispatch2.safeApiCall]. */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    app.dispatch2.safeApiCall(call, sessionBound)

/** As [app.dispatch2.safeApiCall] with [map] applied to a successful body. */
suspend fun <T, R> safeApiCall(call: suspend () -> Response<T>, sessionBound: Boolean, map: (T) -> R): Result<R> =
    app.dispatch2.safeApiCall(call, sessionBound, map)

/** The same call as [safeApiCall], under the shorter name. */
suspend fun <T> apiCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    app.dispatch2.safeApiCall(call, sessionBound)

/** The same call as [safeApiCall] with a mapper, under the shorter name. */
suspend fun <T, R> apiCall(call: suspend () -> Response<T>, sessionBound: Boolean, map: (T) -> R): Result<R> =
    app.dispatch2.safeApiCall(call, sessionBound, map)

/** As [app.account2.Utils.executeRequest], for a request whose value is only known to be a Response. */
@JvmName("executeUntypedRequest")
suspend fun executeRequest(call: suspend () -> Any?, handleAuth: Boolean): Result<Any?> =
    app.account2.Utils.executeRequest(call, handleAuth)

/** As [app.account2.Utils.executeRequestWith]: a successful body goes through [mapper]. */
@JvmName("executeUntypedRequestWith")
suspend fun <T, R> executeRequestWith(call: suspend () -> Any?, handleAuth: Boolean, mapper: (T) -> R): Result<R> =
    app.account2.Utils.executeRequestWith(call, handleAuth, mapper)

/** As [safeApiCall], for a request whose value is only known to be a Response. */
@JvmName("safeUntypedApiCall")
suspend fun safeApiCall(call: suspend () -> Any?, sessionBound: Boolean): Result<Any?> =
    app.account2.Utils.safeApiCall(call, sessionBound)

/** As [safeApiCall] with a mapper, for a request whose value is only known to be a Response. */
@JvmName("safeUntypedApiCallWith")
suspend fun <T, R> safeApiCall(call: suspend () -> Any?, sessionBound: Boolean, map: (T) -> R): Result<R> =
    app.account2.Utils.safeApiCall(call, sessionBound, map)

/** As [apiCall], for a request whose value is only known to be a Response. */
@JvmName("untypedApiCall")
suspend fun apiCall(call: suspend () -> Any?, sessionBound: Boolean): Result<Any?> =
    app.account2.Utils.safeApiCall(call, sessionBound)

/** As [apiCall] with a mapper, for a request whose value is only known to be a Response. */
@JvmName("untypedApiCallWith")
suspend fun <T, R> apiCall(call: suspend () -> Any?, sessionBound: Boolean, map: (T) -> R): Result<R> =
    app.account2.Utils.safeApiCall(call, sessionBound, map)
