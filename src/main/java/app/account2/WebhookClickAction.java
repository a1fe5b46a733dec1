/*
 * A zero-argument callback bound to an AccountWebhookFragment that runs one of two actions, chosen
 * by caseId. Case 0 queues a ConnectionProbe on the fragment's view model under the "webhookTest"
 * pending key. Any other value navigates to the webhook edit destination.
 */
package app.account2;

import com.peltato.console.R;
import com.peltato.console.presentation.connections.AccountWebhookFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebhookClickAction implements Function0 {
    public final int caseId;
    public final AccountWebhookFragment fragment;

    public WebhookClickAction(AccountWebhookFragment accountWebhookFragment, int i2) {
        this.caseId = i2;
        this.fragment = accountWebhookFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ChatAccountViewModel createViewModel = this.fragment.createViewModel();
                createViewModel.markPending("webhookTest", null, new ConnectionProbe(createViewModel, null, 4));
                return Unit.INSTANCE;
            default:
                BaseConnectionFragment.navigate$default(this.fragment, R.id.accountWebhookEditFragment, null, 6);
                return Unit.INSTANCE;
        }
    }
}
