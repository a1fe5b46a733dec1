package app.core

/**
 * The Kotlin view of an API call's outcome (app.ui.base.Result and its three kinds), under the
 * names the chat and inbox view models match on: [Success] carries the response, [Error] is an
 * error answer from the server, [Failure] a call that threw. [NetworkError] is the same kind as
 * [Failure] (a call that never got an answer, most often an IOException); callers that only
 * care about "no usable answer" match on it.
 *
 * Result implements ApiResult, Success implements [Success], ApiFailure implements [Error] and
 * ExceptionFailure implements [NetworkError], so a value from either side answers to both sets
 * of names. Functions whose results are matched with these names declare ApiResult<T>, so that
 * `is ApiResult.Success` can take T from the subject.
 */
interface ApiResult<out T> {
    interface Success<out T> : ApiResult<T> {
        val data: T
    }

    interface Error<out T> : ApiResult<T> {
        val code: Int
        val message: String
    }

    interface Failure<out T> : ApiResult<T> {
        val error: Exception
    }

    interface NetworkError<out T> : Failure<T>
}
