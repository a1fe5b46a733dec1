package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job a draft's store launches once the draft is submitted (DraftAttachmentStore.submit): the
 * staged files of the [items] the draft held are deleted, in list order ([cleanupLocalFiles]).
 * [completion] mirrors the lambda's shape and is not used.
 */
class BaseLibraryDownloader(
    private val items: List<Shot>,
    private val store: DraftAttachmentStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cleanupLocalFiles(items, store)
    }
}
