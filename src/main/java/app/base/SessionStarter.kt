package app.base

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The session change the delete-account screen launches in the shared view model's scope once the
 * "account deleted" page has been asked for (DeleteAccountCollector case 3): kind 7 ends the deleted
 * account's session ([LoginViewModel.resetSession]), so the app starts again from sign-in.
 */
class SessionStarter(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> viewModel.resetSession()
            else -> error("SessionStarter: no kind $kind")
        }
    }
}
