package common

import app.dispatch2.safeApiCall
import app.ui.base.ApiFailure
import app.ui.base.Result
import retrofit2.Response

/**
 * As [safeApiCall], for calls where some failures are handled by their status code alone (for
 * example 530, the gateway being down): a failure for which [handledByCode] holds comes back with
 * its code and no message, because its body is not the server's error (a gateway page) and must
 * not be shown to the user; other failures and successes pass unchanged.
 */
suspend fun <T> apiCallWith(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    handledByCode: (ApiFailure<T>) -> Boolean,
): Result<T> {
    val result = safeApiCall(call, sessionBound)
    if (result is ApiFailure<T> && handledByCode(result)) {
        return ApiFailure("", result.code, null)
    }
    return result
}
