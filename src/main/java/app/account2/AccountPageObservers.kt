@file:JvmName("AccountPageObservers")

package app.account2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/*
 * The two observers every connected-account page runs while its view exists (the first entries
 * of BaseConnectionFragment.effectObservers, which the merged ChatCoroutineRouter cases 2 and 3
 * stand for): the account view model's one-shot results, and the page's render.
 */

/**
 * Hands each one-shot result of the account view model to the page: a finished action to
 * [BaseConnectionFragment.onEvent] with its key, a failure to [BaseConnectionFragment.showResult]
 * with its key and reason.
 */
suspend fun BaseConnectionFragment<*>.observeEffects() {
    createViewModel().eventsFlow.collect { outcome ->
        when (outcome) {
            is DoneState -> onEvent(outcome.key)
            is FailedState -> showResult(outcome.key, outcome.reason)
        }
    }
}

/**
 * Draws the page again ([BaseActionFragment.bindAccount] with the account on screen) whenever the
 * account, its loading state, the page notices, the running saves, the sinks or one of the page's
 * own flows ([BaseActionFragment.getExtraRenderables]) change.
 */
suspend fun BaseActionFragment.observeRender() {
    val viewModel = createViewModel()
    val flows: List<Flow<*>> = listOf(
        viewModel.accountFlow,
        viewModel.loadStateFlow,
        viewModel.errorsFlow,
        viewModel.savingFieldFlow,
        viewModel.sinksFlow,
    ) + extraRenderables.filterIsInstance<Flow<*>>()
    combine(flows) { Unit }.collect {
        if (binding != null) bindAccount(viewModel.accountFlow.value)
    }
}
