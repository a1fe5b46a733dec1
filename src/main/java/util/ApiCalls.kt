package util

import app.ui.base.Result
import retrofit2.Response

/** The API-call wrapper in the object form some merged lambdas call it in. */
object ApiCalls {
    /** Runs [call] as [app.dispatch2.safeApiCall] does; with [sessionBound] a 401 ends the session. */
    suspend fun <T> safeCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
        app.dispatch2.safeApiCall(call, sessionBound)
}
