package gateways;

import com.peltato.console.model.response.WaGatewayOption;

import java.util.List;

/** Gateway (region) names under the name the region page calls; see {@link GatewayLabels}. */
public final class ClickBinder {
    private ClickBinder() {
    }

    /** The label of gateway {@code id}; null when {@code gateways} has no such gateway. */
    public static String gatewayName(String id, List<WaGatewayOption> gateways) {
        return GatewayLabels.labelFor(id, gateways);
    }
}
