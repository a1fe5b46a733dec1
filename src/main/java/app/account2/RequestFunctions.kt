package app.account2

import app.ui.base.Result
import retrofit2.Response

/*
 * The request helpers of [Utils] as top-level functions, the form the settings jobs import.
 */

/** As [Utils.executeRequest]: runs [call] and wraps its body as is. */
suspend fun <T> executeRequest(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    Utils.executeRequest(call, sessionBound)

/** As [Utils.executeMappedRequest]: a successful body goes through [map] before it is wrapped. */
suspend fun <T, R> executeMappedRequest(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    map: (T) -> R,
): Result<R> = Utils.executeMappedRequest(call, sessionBound, map)
