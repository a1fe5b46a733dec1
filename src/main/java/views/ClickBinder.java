package views;

/**
 * The click and visibility helpers of {@link app.ui.click.ClickBinder}, under the name some
 * callers import; every method is inherited from there.
 */
public final class ClickBinder extends app.ui.click.ClickBinder {

    private ClickBinder() {
    }

    /** The recipient of an outbound message as the log shows it; see {@code format.formatRecipient}. */
    public static String formatRecipient(android.content.Context context, String to) {
        return format.OutboundFormatsKt.formatRecipient(context, to);
    }
}
