package bundles;

import android.content.Context;

import tickets.TicketLabelsKt;

/** Labels the ticket screens read out of their arguments bundle. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The localized label of a support ticket category (the ticket list's label). */
    public static String categoryLabel(Context context, String category) {
        return TicketLabelsKt.localizedLabel(context, category);
    }
}
