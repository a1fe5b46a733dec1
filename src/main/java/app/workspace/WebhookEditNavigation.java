package app.workspace;

import com.peltato.console.R;
import com.peltato.console.presentation.workspace.WebhookSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Both kinds open the webhook edit screen.
public final class WebhookEditNavigation implements Function0, kotlin.jvm.functions.Function1 {
    public final int kind;
    public final WebhookSettingsFragment fragment;

    /**
     * Argument order is fragment then kind, the reverse of the field order.
     */
    public WebhookEditNavigation(WebhookSettingsFragment webhookSettingsFragment, int i) {
        this.kind = i;
        this.fragment = webhookSettingsFragment;
        this.workspace = null;
        this.webhook = null;
    }

    /** The workspace and webhook the page's Enabled switch (kind 1, as a Function1) toggles. */
    public final com.peltato.console.model.response.WorkspaceSummary workspace;
    public final com.peltato.console.model.response.WorkspaceWebhook webhook;

    /** The Enabled switch of the webhook page: invoked with the switch's new state. */
    public WebhookEditNavigation(WebhookSettingsFragment fragment, com.peltato.console.model.response.WorkspaceSummary workspace,
            com.peltato.console.model.response.WorkspaceWebhook webhook, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.workspace = workspace;
        this.webhook = webhook;
    }

    /**
     * Turns the webhook on or off (the switch's new state) without a save: the URL and events stay
     * as they are (a missing webhook is sent as an empty URL with no events).
     */
    @Override
    public final Object invoke(Object checked) {
        boolean enabled = ((Boolean) checked).booleanValue();
        String url = webhook != null ? webhook.getUrl() : null;
        fragment.createViewModel().setWebhook(workspace.getId(), url == null ? "" : url,
                webhook != null ? webhook.getEvents() : null, enabled, false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 falls to default, so unknown values still reach the same
        // destination.
        switch (this.kind) {
            case 0:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceWebhookEditFragment);
                return Unit.INSTANCE;
            default:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceWebhookEditFragment);
                return Unit.INSTANCE;
        }
    }
}
