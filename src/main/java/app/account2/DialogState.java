package app.account2;

/**
 * Process-wide flag for the error dialog: set while one is showing, so that later errors show no
 * second dialog, and cleared again when it is dismissed.
 */
public final class DialogState {
    public static volatile boolean showing;

    private DialogState() {
    }
}
