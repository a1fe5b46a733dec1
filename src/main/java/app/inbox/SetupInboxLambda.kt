/*
 * Collects the flow with an AccountsCollector built from the held dependencies. invoke suspends
 * until the flow completes or the collecting coroutine is cancelled, and builds a new collector on
 * each call.
 */
package app.inbox

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.Flow

internal class SetupInboxLambda(
    private val flow: Flow<Any?>,
    private val pagerFn: (Any?, Any?) -> Any?,
    private val cursorFn: ContextHolder,
    private val filterFn: ContextHolder,
    private val repo: InboxCommands,
    private val store: PairTarget,
    private val settings: CreateGroupBinding,
    private val context: Context,
    private val callback: (Any?, Any?) -> Any?,
    private val prefs: BottomSheetDialog,
) {
    suspend operator fun invoke() {
        flow.collect(AccountsCollector(pagerFn, cursorFn, filterFn, repo, store, settings, context, callback, prefs))
    }
}
