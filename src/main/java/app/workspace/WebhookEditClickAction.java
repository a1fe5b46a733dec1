package app.workspace;

import android.content.Context;

import app.avatar.ConfirmSheets;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.WebhookEditFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The webhook edit page's actions, by kind: 0 re-evaluates the save button after the event filter
 * changed; 1 asks to confirm removing the webhook; any other kind removes it (an empty URL saved
 * for the current workspace), as CommandRemoveAction does for the command endpoint.
 */
public final class WebhookEditClickAction implements Function0 {
    public final WebhookEditFragment fragment;
    public final int kind;

    public WebhookEditClickAction(WebhookEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                fragment.updateSaveButton();
                break;
            case 1: {
                Context context = fragment.requireContext();
                // Confirming runs a kind-2 copy of this action, which does the removal.
                ConfirmSheets.showConfirmSheet(context, fragment.getString(R.string.ws_webhook_remove_title),
                        fragment.getString(R.string.ws_webhook_remove_sub), fragment.getString(R.string.ws_webhook_remove),
                        true, null, R.drawable.ic_trash, null, null, null, new WebhookEditClickAction(fragment, 2), 928);
                break;
            }
            default: {
                WorkspaceSummary workspace = fragment.currentWorkspace();
                // With no current workspace, a confirmed removal does nothing.
                if (workspace != null) {
                    fragment.createViewModel().setWebhook(workspace.getId(), "", null, true, true);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
