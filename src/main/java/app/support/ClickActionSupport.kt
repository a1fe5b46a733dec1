package app.support

import app.account.SignInHistoryViewModel
import app.account.launchPending
import app.avatar.SendViewModel
import kotlinx.coroutines.launch as launchBlock

/*
 * Members the merged click handler ([ClickActionHandler]) calls on the screens' view models, under
 * the names it uses.
 */

/** Loads the sign-in history again from its newest entry ([SignInHistoryViewModel.loadHistory]). */
internal fun SignInHistoryViewModel.refresh() = loadHistory()

/**
 * Runs the request [block] under the pending [key] the screen's button watches; a key already
 * pending (a double tap) runs nothing. What the request does on success or failure is its own.
 */
internal fun SendViewModel.send(key: String, block: suspend () -> Any?) {
    launchPending(key) { block() }
}

/**
 * Starts [block], a merged suspend lambda of the form `(scope, continuation) -> result`, as a
 * coroutine of this scope (what `launch { ... }` does with a lambda written in place).
 */
@Suppress("UNCHECKED_CAST")
internal fun kotlinx.coroutines.CoroutineScope.launch(block: Function2<Any?, Any?, Any?>): kotlinx.coroutines.Job =
    launchBlock(block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
