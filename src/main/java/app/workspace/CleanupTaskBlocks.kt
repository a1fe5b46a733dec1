package app.workspace

import app.chat.realtime.ChatSyncManager
import kotlinx.coroutines.CoroutineScope

/**
 * The block ChatSyncManager launches once it is built: CleanupTask kind 1, which registers the
 * manager's ForegroundObserver on the process lifecycle, so it connects only while the app is in
 * the foreground. CleanupTask is a Java suspend lambda (a SuspendLambda of arity 2, the shape of
 * a `suspend CoroutineScope.() -> Unit`), so it is handed to launch as that type.
 */
@Suppress("UNCHECKED_CAST")
fun CleanupTask(manager: ChatSyncManager): suspend CoroutineScope.() -> Unit =
    CleanupTask(1, null, manager) as suspend CoroutineScope.() -> Unit
