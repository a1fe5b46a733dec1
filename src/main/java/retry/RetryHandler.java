package retry;

import app.ui.handlers.ActionLambda;

import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.MembersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * R8-merged click actions of the workspace settings pages, selected by kind, each holding the
 * page (receiver) and the workspace it shows (extra):
 * - 2, 3, 5: the command, CRM and webhook pages' check rows run the endpoint test ("commandTest",
 *   "crmTest", "webhookTest"); the same test the page's result banner retries (ActionLambda kinds
 *   6, 7 and 11), so they run through it.
 * - 4: the members page's retry after a failed load loads the members again.
 * The same class is imported as actions.RetryHandler and app.action.RetryHandler, which extend it.
 */
public class RetryHandler implements Function0<Unit> {
    public final Object receiver;
    public final int kind;
    public final Object extra;

    public RetryHandler(Object receiver, int kind, Object extra) {
        this.receiver = receiver;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 2:
                new ActionLambda(receiver, 6, extra).invoke(null);
                return Unit.INSTANCE;
            case 3:
                new ActionLambda(receiver, 7, extra).invoke(null);
                return Unit.INSTANCE;
            case 4: {
                MembersFragment fragment = (MembersFragment) receiver;
                WorkspaceSummary summary = (WorkspaceSummary) extra;
                fragment.workspaceViewModel().refreshMembers(summary.getId());
                return Unit.INSTANCE;
            }
            case 5:
                new ActionLambda(receiver, 11, extra).invoke(null);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("RetryHandler kind " + kind);
        }
    }
}
