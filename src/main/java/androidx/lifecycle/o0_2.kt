package androidx.lifecycle

import app.inbox.InboxViewModel
import com.peltato.console.model.ui.Conversation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An R8-merged suspend lambda launched on a view model's scope with a case number. The app's case
 * is 5: the inbox assign sheet's server call (InboxMenuAction), which assigns [second] (a
 * Conversation) to the user id [third] and, when the server refuses, puts back the previous
 * assignee [fourth] (see [InboxViewModel.assignConversation]). The merged class's other cases are
 * coil's internals (x3.g_2, kept out of the build); they fail loudly here.
 */
internal class o0_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> (first as InboxViewModel).assignConversation(second as Conversation, third as String?, fourth as String?)
            else -> throw IllegalStateException("o0_2 has no case $kind")
        }
    }
}
