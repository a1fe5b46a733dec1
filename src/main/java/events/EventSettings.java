package events;

import android.content.Context;
import android.text.format.DateUtils;

import com.peltato.console.model.response.WaGatewayOption;

import gateways.GatewayLabels;

import java.time.Instant;
import java.util.List;

/** Formatting helpers of the account page's history and routing rows. */
public final class EventSettings {
    private EventSettings() {
    }

    /** How long ago {@code instant} was, to the minute ("5 minutes ago"), in the device's language. */
    public static String formatRelative(Context context, Instant instant) {
        return DateUtils.getRelativeTimeSpanString(instant.toEpochMilli(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The name of the region (gateway) {@code gatewayId}; null when none of {@code gateways} has it. */
    public static String findRegionName(String gatewayId, List<WaGatewayOption> gateways) {
        return GatewayLabels.labelFor(gatewayId, gateways);
    }
}
