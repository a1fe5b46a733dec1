package com.peltato.console.presentation.more

import androidx.fragment.app.activityViewModels
import chats.BroadcastComposeViewModel
import chats.BroadcastFragmentBase
import com.peltato.console.R

/**
 * Broadcast screen. It shares [BroadcastComposeViewModel] with the composer
 * and resets the shared broadcast state when it is removed.
 */
class BroadcastFragment :
    BroadcastFragmentBase<BroadcastComposeViewModel>() {

    override val viewModel: BroadcastComposeViewModel by activityViewModels()

    override val kit get() = viewModel

    /** The screen's view model under its own type, as the Java render collector (BroadcastClickHandler) reads it. */
    override fun createViewModel(): BroadcastComposeViewModel = viewModel

    override val pageTitleRes = R.string.more_broadcast

    override val items = arrayListOf<suspend () -> Unit>(
        ::observeScope,
        ::observeRender,
        ::observeEffects,
    )

    private suspend fun observeScope() {
        scopeViewModel.scope.collect { kit.setScope(it) }
    }

    private suspend fun observeRender() {
        kit.render.collect { render(it) }
    }

    private suspend fun observeEffects() {
        kit.effects.collect { handleEffect(it) }
    }

    override fun onDestroy() {
        // onDestroy runs with isRemoving false on rotation, and not at all while the page waits in
        // the back stack under another screen (the composer), so the shared state is kept then.
        if (isRemoving) {
            val vm = kit
            vm.job?.cancel()
            vm.job = null
            vm.jobId = null
            vm.results.value = emptyList()
            vm.status.value = null
            vm.error.value = null
        }
        // The shared state is cleared before the base teardown runs.
        super.onDestroy()
    }
}
