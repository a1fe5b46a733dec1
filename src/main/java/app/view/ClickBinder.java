package app.view;

/**
 * The click and visibility helpers of {@link app.ui.click.ClickBinder}, under the name some
 * callers import; every method is inherited from there.
 */
public final class ClickBinder extends app.ui.click.ClickBinder {

    private ClickBinder() {
    }

    /**
     * The "Send test" row of a workspace setting page's check section, running onTap; the row is
     * disabled while a test is running (the same row the account pages add with
     * AppHelpers.bindSendTest).
     */
    public static void bindSwitch(app.workspace.WorkspaceBaseFragment2 fragment, android.widget.LinearLayout card, boolean running,
            kotlin.jvm.functions.Function0 onTap) {
        String title = fragment.getString(com.peltato.console.R.string.ws_send_test);
        String subtitle = fragment.getString(com.peltato.console.R.string.ws_send_test_sub);
        fragment.cardRows().addBrandRow(card, title, com.peltato.console.R.drawable.ic_send, subtitle, onTap).root.setEnabled(!running);
    }
}
