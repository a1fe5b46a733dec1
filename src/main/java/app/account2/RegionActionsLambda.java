/*
 * Three no-argument actions for the region screen, picked by action: 0 clears the view model's
 * status and loads again, 1 marks a pending reconnect run by a HubActionRunner, and any other id
 * only loads.
 */
package app.account2;

import kotlin.Unit;
import com.peltato.console.presentation.connections.RegionFragment;
import kotlin.jvm.functions.Function0;

public final class RegionActionsLambda implements Function0 {
    public final int action;
    public final RegionFragment fragment;

    public RegionActionsLambda(RegionFragment regionFragment, int i) {
        this.action = i;
        this.fragment = regionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                RegionFragment regionFragment = this.fragment;
                // The status is cleared before loadOnce, so the reload starts with no status set.
                regionFragment.createViewModel().statusState.setValue(null);
                regionFragment.loadOnce();
                break;
            case 1:
                ChatAccountViewModel createViewModel = this.fragment.createViewModel();
                createViewModel.markPending("reconnect", null, new HubActionRunner(createViewModel, null, 2));
                break;
            default:
                this.fragment.loadOnce();
                break;
        }
        return Unit.INSTANCE;
    }
}
