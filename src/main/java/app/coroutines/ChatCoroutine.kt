package app.coroutines

import app.data.support.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * Follows the signed-in user for the [NotificationController] ([kind] 0, the only case written):
 * the controller posts only while someone is signed in ([SettingsCollector]'s account-id branch;
 * no user counts as an empty id). [completion] mirrors the lambda's shape.
 *
 * Other Java callers launch `new ChatCoroutine(owner, arg, null, kind)` with kinds 7, 8, 20, 21,
 * 29 and other owner types; their bodies are not written here, so those calls do not compile yet
 * rather than fail when run.
 */
class ChatCoroutine(
    private val repository: AppRepository,
    private val controller: NotificationController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> repository.userFlow.map { it.orEmpty() }.collect(SettingsCollector(controller, 2))
            else -> throw IllegalStateException("ChatCoroutine has no case $kind")
        }
    }
}
