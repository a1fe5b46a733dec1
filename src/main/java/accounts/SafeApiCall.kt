package accounts

import app.dispatch2.safeApiCall
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import retrofit2.Response

/**
 * Entry points for hand-written coroutine state machines: they run one API call through
 * [safeApiCall] with the caller's own continuation, and return either the finished
 * app.ui.base.Result or COROUTINE_SUSPENDED, in which case the Result arrives later by resuming
 * [continuation].
 */
object SafeApiCall {

    /** Runs [call]; with [sessionBound] a 401 ends as an expired-session failure. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun call(call: suspend () -> Response<*>, sessionBound: Boolean, continuation: Continuation<*>): Any? {
        val typed = call as suspend () -> Response<Any?>
        return suspend { safeApiCall(typed, sessionBound) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** As [call], with a successful body passed through [parser] before it is wrapped. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun callWithErrorParser(
        call: suspend () -> Response<*>,
        sessionBound: Boolean,
        parser: (Nothing) -> Any?,
        continuation: Continuation<*>,
    ): Any? {
        val typed = call as suspend () -> Response<Any?>
        val map = parser as (Any?) -> Any?
        return suspend { safeApiCall(typed, sessionBound, map) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
