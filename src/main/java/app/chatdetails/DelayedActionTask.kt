package app.chatdetails

import app.chats.AddressBookViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A reload that may wait first, picked by [kind]: 3 reloads the address book's first page (after
 * a short pause when [flag], so a burst of changes makes one request). [completion] mirrors the
 * lambda's shape.
 */
class DelayedAction(
    private val flag: Boolean,
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (owner as AddressBookViewModel).delayedLoadPage(flag)
            else -> throw IllegalStateException("DelayedAction has no case $kind")
        }
    }
}
