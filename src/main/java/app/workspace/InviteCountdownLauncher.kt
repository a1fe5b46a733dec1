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
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            InviteCountdownLoop(expiresAt, binding, frag)()
        }
    }
}
