package app.workspace;

import com.peltato.console.R;
import com.peltato.console.presentation.workspace.WebhookSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Both kinds open the webhook edit screen.
public final class WebhookEditNavigation implements Function0 {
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
