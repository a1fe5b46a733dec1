package com.peltato.console.presentation.connections

import app.avatar.UiEvent
import app.avatar.handleEffect

/**
 * The outbound log page's effect observer: each one-shot effect of its view model is shown (a
 * message as a toast); a finished action (a clear or a resend) loads the log again.
 */
suspend fun OutboundLogFragment.observeLogEffects() {
    val viewModel = getViewModel2()
    viewModel.effectFlow.collect { effect ->
        if (handleEffect(effect as UiEvent) != null) viewModel.refresh(true)
    }
}
