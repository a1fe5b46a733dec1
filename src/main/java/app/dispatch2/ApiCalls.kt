package app.dispatch2

import app.api.ConsoleError
import app.api.SessionExpiredException
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Result
import app.ui.base.Success
import app.data.support.SessionStamp
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CancellationException
import retrofit2.Response

private val errorParser = Gson()

/**
 * Session-wide events of the API calls: [expired] gets a [SessionExpiredException] (with the
 * session generation the request was stamped with) each time a request of the signed-in session
 * is answered 401, so the activity can end the session whichever screen made the request.
 */
object SessionEvents {
    val expired = MutableSharedFlow<Exception>(extraBufferCapacity = 8)
}

/**
 * Runs one API call and turns its outcome into a [Result]: [Success] with the body of a 2xx
 * response, [ApiFailure] with the server's error message, status code and error name otherwise,
 * and [ExceptionFailure] when the call throws. With [sessionBound] set, a 401 means the stored
 * session is no longer valid and ends as an [ExceptionFailure] carrying [SessionExpiredException].
 * Coroutine cancellation is rethrown.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    safeApiCall(call, sessionBound) { it }

/** As [safeApiCall], with the successful body passed through [map] before it is wrapped. */
suspend fun <T, R> safeApiCall(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    map: (T) -> R,
): Result<R> {
    val response = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return ExceptionFailure(e)
    }
    if (response.isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        return Success(map(response.body() as T))
    }
    val code = response.code()
    if (sessionBound && code == 401) {
        SessionEvents.expired.tryEmit(SessionExpiredException(response.raw().request.tag(SessionStamp::class.java)?.generation))
        return ExceptionFailure(SessionExpiredException(null))
    }
    // The error body is read once; an unreadable or non-JSON body falls back to the HTTP message.
    val error: ConsoleError? = try {
        response.errorBody()?.string()?.let { errorParser.fromJson(it, ConsoleError::class.java) }
    } catch (e: Exception) {
        null
    }
    val message = error?.message?.takeIf { it.isNotBlank() } ?: response.message()
    return ApiFailure(message, error?.statusCode ?: code, error?.error)
}

/**
 * As [safeApiCall], and on success runs [onSuccess] with the body before the result is returned;
 * a failure skips it.
 */
suspend fun <T> safeApiCallWith(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    onSuccess: suspend (T) -> Unit,
): Result<T> {
    val result = safeApiCall(call, sessionBound)
    if (result is Success) {
        onSuccess(result.value)
    }
    return result
}
