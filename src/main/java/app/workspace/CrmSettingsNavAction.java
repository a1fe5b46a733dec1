/*
 * A no-argument callback that moves the CRM settings screen to the CRM edit destination through
 * the shared workspace navigation helper, and returns Unit so it fits Kotlin's Function0.
 */
package app.workspace;

import com.peltato.console.R;
import com.peltato.console.presentation.workspace.CrmSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CrmSettingsNavAction implements Function0 {
    public final int kind;
    public final CrmSettingsFragment fragment;

    public CrmSettingsNavAction(CrmSettingsFragment crmSettingsFragment, int i10) {
        this.kind = i10;
        this.fragment = crmSettingsFragment;
    }

    @Override
    public final Object invoke() {
        // Every kind, 0 or any other, takes the same navigation route, so the kind value separates
        // instances but does not change what happens.
        switch (this.kind) {
            case 0:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceCrmEditFragment);
                break;
            default:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceCrmEditFragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
