package app.net

import app.core.ApiResult
import app.ui.base.Result
import retrofit2.Response

/**
 * The API-call wrappers under the names the chat and inbox view models import: the calls of
 * app.dispatch2 (Success with the body, ApiFailure with the server's message and code,
 * ExceptionFailure when the call throws), typed as [ApiResult] so that `is ApiResult.Success`
 * takes the body's type from the result.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>, sessionBound: Boolean): ApiResult<T> =
    app.dispatch2.safeApiCall(call, sessionBound).asApiResult()

/** As [safeApiCall], with a successful body passed through [map] first. */
suspend fun <T, R> safeMappedApiCall(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    map: (T) -> R,
): ApiResult<R> = app.dispatch2.safeApiCall(call, sessionBound, map).asApiResult()

/** The same result under its [ApiResult] view (app.ui.base.Result implements ApiResult). */
@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.asApiResult(): ApiResult<T> = this
