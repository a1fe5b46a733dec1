package app.workspace;

import com.peltato.console.R;
import com.peltato.console.presentation.workspace.WebhookSettingsFragment;

// Both kinds open the webhook edit screen.
public final class WebhookEditNavigation implements qb.a_2 {
    public final int kind;
    public final WebhookSettingsFragment fragment;

    /**
     * Argument order is fragment then kind, the reverse of the field order.
     */
    public WebhookEditNavigation(WebhookSettingsFragment webhookSettingsFragment, int i) {
        this.kind = i;
        this.fragment = webhookSettingsFragment;
    }

    @Override
    public final Object a() {
        // Any kind other than 0 falls to default, so unknown values still reach the same
        // destination.
        switch (this.kind) {
            case 0:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceWebhookEditFragment);
                return cb.l_2.a;
            default:
                WorkspaceBaseFragment.navigateTo(this.fragment, R.id.workspaceWebhookEditFragment);
                return cb.l_2.a;
        }
    }
}
