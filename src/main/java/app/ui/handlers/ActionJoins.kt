package app.ui.handlers

import app.account2.ChatAccountViewModel
import app.workspace.ConnectionTestAction
import app.workspace.WorkspaceSettingsViewModel

/**
 * The account page's pending-key runner under the name the merged click handlers call it by:
 * runs [action] under [key] (a second call while [key] is saving is dropped).
 */
internal fun ChatAccountViewModel.runAction(key: String, optimistic: Boolean?, action: suspend () -> Any?) =
    markPending(key, optimistic) { action() }

/**
 * The workspace pages' pending-key runner ([WorkspaceSettingsViewModel.updateSetting]) for an
 * endpoint test: runs [test] under [key] (a second call while [key] is pending is dropped).
 */
internal fun WorkspaceSettingsViewModel.runAction(key: String, local: Boolean?, test: ConnectionTestAction) =
    updateSetting(key, local) { test() }
