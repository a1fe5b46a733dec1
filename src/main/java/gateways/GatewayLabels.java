package gateways;

import com.peltato.console.model.response.WaGatewayOption;

import java.util.List;

/** Names a gateway (an account's region) by its id, for the account activity and region pages. */
public final class GatewayLabels {
    private GatewayLabels() {
    }

    /**
     * The label of the gateway in {@code gateways} whose id is {@code id}; null when the id is null
     * or no gateway has it (the options not yet loaded, or a gateway since removed).
     */
    public static String labelFor(String id, List<WaGatewayOption> gateways) {
        if (id == null || gateways == null) {
            return null;
        }
        for (WaGatewayOption gateway : gateways) {
            if (id.equals(gateway.getId())) {
                return gateway.getLabel();
            }
        }
        return null;
    }
}
