/*
 * A no-argument callback that moves from the command settings fragment to the command edit
 * destination. Both modes run the same navigation, so the mode stored at construction does not
 * change what it does.
 */
package app.workspace;

import com.peltato.console.R;
import com.peltato.console.presentation.workspace.CommandSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenCommandEditAction implements Function0 {

    public final CommandSettingsFragment fragment;
    public final int mode;

    public OpenCommandEditAction(CommandSettingsFragment commandSettingsFragment, int i) {
        this.mode = i;
        this.fragment = commandSettingsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Goes through the base fragment's static navigateTo, with this callback's
                // fragment as the source.
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceCommandEditFragment);
                break;
            default:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceCommandEditFragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
