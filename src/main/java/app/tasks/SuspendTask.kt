package app.tasks

import app.support.DraftAttachmentStore
import app.support.Shot
import app.support.cleanupLocalFiles
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job a draft's store launches after the user removes an attachment ([kind] 5,
 * DraftAttachmentStore.removeAttachment): the removed [shot]'s staged file is deleted.
 * [completion] mirrors the lambda's shape and is not used.
 */
class SuspendTask(
    private val store: DraftAttachmentStore,
    private val shot: Shot,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cleanupLocalFiles(listOf(shot), store)
    }
}
