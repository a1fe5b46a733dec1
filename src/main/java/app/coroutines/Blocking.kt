@file:JvmName("Blocking")

package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * [kotlinx.coroutines.runBlocking] for the Java callers that cannot declare its
 * InterruptedException (the application's start reads the theme and the lock setting with it).
 */
fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)
