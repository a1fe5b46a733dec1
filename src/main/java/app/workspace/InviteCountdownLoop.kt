/*
 * Counts an invite's expiry down in a text row about once per second; once no time is left, if the
 * current workspace is an admin's, it asks the view model to rotate the invite secret and renders
 * that workspace again.
 */
package app.workspace

import app.databinding.ItemWorkspaceFactRowBinding
import com.peltato.console.R
import com.peltato.console.presentation.workspace.InviteFragment
import kotlinx.coroutines.delay

class InviteCountdownLoop(
    private val expiresAt: Long,
    private val binding: ItemWorkspaceFactRowBinding,
    private val frag: InviteFragment
) {
    suspend operator fun invoke() {
        var now = System.currentTimeMillis()
        while (true) {
            val remaining = expiresAt - now
            if (remaining <= 0L) {
                break
            }
            binding.text.text = frag.getString(
                R.string.ws_invite_expires_in,
                frag.formatTimeLeft(remaining)
            )
            // Wait until the next full second of the remaining time.
            val rest = remaining % 1000L
            // With 2,350 ms left it waits 350 ms, so the next pass lands on 2,000 ms; an exact
            // multiple such as 2,000 waits a full second.
            delay(if (rest > 0L) rest else 1000L)
            now = System.currentTimeMillis()
        }
        val current = frag.currentWorkspace()?.takeIf { it.isAdmin }
        if (current != null) {
            frag.viewModel.rotateSecret(current.id)
            frag.renderWorkspace(current)
        }
    }
}
