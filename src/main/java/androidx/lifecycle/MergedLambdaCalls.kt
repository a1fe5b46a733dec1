package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll

/*
 * Continuation-passing forms of the suspend calls that the hand-written state machines of this
 * package (p0_2) make with their own continuation as the last argument. Each one starts the call
 * and returns its result at once, or COROUTINE_SUSPENDED, in which case the result arrives later
 * by resuming [continuation].
 */

/** [kotlinx.coroutines.withContext] run with the caller's own continuation. */
@Suppress("UNCHECKED_CAST")
internal fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    continuation: Continuation<*>,
): Any? = (suspend { kotlinx.coroutines.withContext(context, block) })
    .startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

/** Collects this flow into [collector] with the caller's own continuation. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation<*>): Any? =
    (suspend { collect(collector) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Emits everything [channel] receives, with the caller's own continuation. */
@Suppress("UNCHECKED_CAST")
internal fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>, continuation: Continuation<*>): Any? =
    (suspend { emitAll(channel) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Sets the state's value; the merged bodies write state flows in this call form. */
internal fun <T> MutableStateFlow<T>.setValue(value: T) {
    this.value = value
}
