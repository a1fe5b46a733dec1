/*
 * Callback actions for the webhook edit page, chosen by kind: submit the form, ask before removing
 * the webhook, recheck the save button, or apply the removal. Removal takes two steps. Kind 1
 * shows a confirmation sheet whose confirm action is a kind 2 instance for the same fragment, and
 * that instance calls updateWebhook with an empty string, null and two true flags.
 */
package app.account2;

import android.content.Context;

import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.presentation.connections.AccountWebhookEditFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WebhookEditActions implements Function0 {
    public final int kind;
    public final AccountWebhookEditFragment fragment;

    public WebhookEditActions(AccountWebhookEditFragment accountWebhookEditFragment, int i) {
        this.kind = i;
        this.fragment = accountWebhookEditFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.submit();
                break;
            case 1:
                // The sheet only asks; nothing changes until its confirm action runs.
                Context context = this.fragment.requireContext();
                String title = this.fragment.getString(R.string.ws_webhook_remove_title);
                AccountWebhookEditFragment accountWebhookEditFragment = this.fragment;
                String subtitle = accountWebhookEditFragment.getString(R.string.acct_webhook_remove_sub);
                AccountWebhookEditFragment accountWebhookEditFragment2 = this.fragment;
                String confirm = accountWebhookEditFragment2.getString(R.string.ws_webhook_remove);
                ConfirmSheets.showConfirmSheet(context, title, subtitle, confirm, true, null, R.drawable.ic_trash, null, null, null, new WebhookEditActions(accountWebhookEditFragment2, 2), 928);
                break;
            case 3:
                // The event filter changed: the save button is checked again.
                this.fragment.updateEnabledState();
                break;
            default:
                // Kind 2 and any unknown kind take this branch, so only kinds 0, 1 and 3 avoid the
                // update.
                this.fragment.getAccountViewModel().updateWebhook("", null, true, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
