package account;

import app.account2.ChatTimeUtils;

/** A send interval in milliseconds as the account pages show it, in seconds; see {@link ChatTimeUtils#formatSeconds}. */
public final class PacingFormat {
    private PacingFormat() {
    }

    public static String format(int intervalMs) {
        return ChatTimeUtils.formatSeconds(intervalMs);
    }
}
