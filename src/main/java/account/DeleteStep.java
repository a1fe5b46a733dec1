package account;

/**
 * Whether the shell's error dialog (MainStateHandler case 1) is showing; while it is, later errors
 * show no second dialog. MainActivity keeps it in step with app.account2.DialogState, which the
 * dialog's dismiss listener clears.
 */
public final class DeleteStep {
    public static volatile boolean errorDialogShown;

    private DeleteStep() {
    }
}
