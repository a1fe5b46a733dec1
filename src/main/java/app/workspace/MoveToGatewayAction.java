package app.workspace;

import com.peltato.console.presentation.connections.RegionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The send region page's move confirm (ActionFunction's last kind): moves the account on screen
 * to the picked gateway (ChatAccountViewModel.moveToGateway, PUT accounts/{id}/gateway). The merged
 * original names this d3.RetryHandler kind 17.
 */
public final class MoveToGatewayAction implements Function0<Unit> {
    public final RegionFragment fragment;
    public final String gatewayId;

    public MoveToGatewayAction(RegionFragment fragment, String gatewayId) {
        this.fragment = fragment;
        this.gatewayId = gatewayId;
    }

    @Override
    public Unit invoke() {
        fragment.createViewModel().moveToGateway(gatewayId);
        return Unit.INSTANCE;
    }
}
