/*
 * Maps a kind number to one workspace destination and, when invoked, navigates the workspace page
 * there. This lets a single Function0 class serve eight destinations.
 */
package app.workspace;

import com.peltato.console.R;
import com.peltato.console.presentation.workspace.WorkspaceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkspaceNavigation implements Function0 {
    /**
     * 0 to 6 select the members, CRM, webhook, command, mute, access and activity pages; any other
     * value opens the invite page.
     */
    public final int kind;
    public final WorkspaceFragment fragment;

    public WorkspaceNavigation(WorkspaceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceMembersFragment);
                break;
            case 1:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceCrmFragment);
                break;
            case 2:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceWebhookFragment);
                break;
            case 3:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceCommandFragment);
                break;
            case 4:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceMuteFragment);
                break;
            case 5:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceAccessFragment);
                break;
            case 6:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceActivityFragment);
                break;
            default:
                WorkspaceNavigator.navigate(fragment, R.id.workspaceInviteFragment);
                break;
        }
        // Returns Unit whichever destination was chosen, to fit the Function0 callback shape.
        return Unit.INSTANCE;
    }
}
