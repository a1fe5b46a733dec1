/*
 * Two suspend helpers trim the user's input and send it as a workspace-repository request through
 * Utils.executeRequestWith. Each then passes the outcome to handleResult under its own key,
 * "rename" or "crm", with an OutboundLogState holding the workspace id and trimmed value.
 */
package app.workspace

import app.account2.Utils
import app.auth.ChatSettingLambda
import app.auth.UiMappingFunction

suspend fun renameWorkspace(
    workspaceSettingsViewModel: WorkspaceSettingsViewModel,
    workspaceName: String,
    workspaceId: String
) {
    // The trimmed name goes both into the request and into the state handed to handleResult, so
    // the two always agree.
    val name = workspaceName.trim()
    val request = Utils.executeRequestWith(
        ChatSettingLambda(
            workspaceSettingsViewModel.accountRepository.workspaceRepository,
            workspaceId,
            name,
            null,
            1
        ),
        true,
        UiMappingFunction(2)
    )
    workspaceSettingsViewModel.handleResult(
        request,
        "rename",
        null,
        OutboundLogState(0, workspaceSettingsViewModel, null, workspaceId, name)
    )
}

suspend fun updateWorkspaceCrm(
    workspaceSettingsViewModel: WorkspaceSettingsViewModel,
    crmValue: String,
    workspaceId: String
) {
    // Trimming turns an all-space entry into an empty string before it is sent.
    val value = crmValue.trim()
    val request = Utils.executeRequestWith(
        ChatSettingLambda(
            workspaceSettingsViewModel.accountRepository.workspaceRepository,
            workspaceId,
            value,
            null,
            2
        ),
        true,
        UiMappingFunction(1)
    )
    workspaceSettingsViewModel.handleResult(
        request,
        "crm",
        null,
        OutboundLogState(1, workspaceSettingsViewModel, null, workspaceId, value)
    )
}
