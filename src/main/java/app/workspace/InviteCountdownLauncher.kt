package app.workspace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ItemWorkspaceFactRowBinding
import com.peltato.console.presentation.workspace.InviteFragment

/**
 * Runs InviteCountdownLoop inside repeatOnLifecycle on lifecycleOwner rather than directly in the
 * caller's coroutine.
 */
class InviteCountdownLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val expiresAt: Long,
    private val binding: ItemWorkspaceFactRowBinding,
    private val frag: InviteFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the invite page launches it in, with a completion slot last (unused). */
    constructor(
        lifecycleOwner: LifecycleOwner,
        expiresAt: Long,
        binding: ItemWorkspaceFactRowBinding,
        frag: InviteFragment,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(lifecycleOwner, expiresAt, binding, frag)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // repeatOnLifecycle rejects DESTROYED (it throws); the countdown runs while the view is
        // started and resumes counting when it is started again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InviteCountdownLoop(expiresAt, binding, frag)()
        }
    }
}
