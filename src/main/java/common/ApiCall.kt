package common

import app.dispatch2.safeApiCall
import app.ui.base.Result
import retrofit2.Response

/** The name the merged lambdas use for [safeApiCall]: runs [call] and wraps its outcome. */
suspend fun <T> apiCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    safeApiCall(call, sessionBound)
