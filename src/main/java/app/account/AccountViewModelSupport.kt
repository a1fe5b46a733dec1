package app.account

import androidx.lifecycle.viewModelScope
import app.avatar.SendViewModel
import app.ui.base.ApiFailure
import app.ui.base.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope with [key] in [SendViewModel.pendingKeys] while it runs,
 * so the screen can disable the matching button. A key already pending is a double tap: nothing
 * runs and null is returned.
 */
fun SendViewModel.launchPending(key: String, block: suspend () -> Unit): Job? {
    var added = false
    pendingKeys.update { keys ->
        added = key !in keys
        if (added) keys + key else keys
    }
    if (!added) return null
    return viewModelScope.launch {
        try {
            block()
        } finally {
            pendingKeys.update { it - key }
        }
    }
}

/** The server's message of a failed call, or null for a success or a failure without one. */
val Result<*>.failureMessage: String?
    get() = (this as? ApiFailure<*>)?.message?.trim()?.takeIf { it.isNotEmpty() }
