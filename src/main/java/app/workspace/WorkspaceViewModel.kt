package app.workspace

/**
 * The workspace screens' view model, [WorkspaceSettingsViewModel], under the name its merged
 * lambdas (InviteOperation, ConnectionTestAction, MemberRoleSync, ...) were given: the screens
 * hand them the view model from createViewModel(), a WorkspaceSettingsViewModel.
 */
typealias WorkspaceViewModel = WorkspaceSettingsViewModel
