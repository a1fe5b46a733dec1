package app.callbacks;

import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.chat.QuickRepliesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged no-argument actions of the chat screen's sheets, selected by kind, each holding a
 * receiver and one extra value:
 * - 10: a mute-duration row of ActionSheets.showMuteSheet; hands its duration (extra) to the
 *   sheet's pick callback (receiver).
 * - 11: the retry of QuickRepliesRenderer's failed state; searches the quick replies of the
 *   workspace (extra, may be null) again, as QuickRepliesFragment.setUpViews does.
 */
public final class RetryHandler implements Function0<Unit> {
    public final Object receiver;
    public final int kind;
    public final Object extra;

    public RetryHandler(Object receiver, int kind, Object extra) {
        this.receiver = receiver;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        switch (kind) {
            case 10:
                ((Function1<Object, ?>) receiver).invoke(extra);
                return Unit.INSTANCE;
            case 11: {
                QuickRepliesFragment fragment = (QuickRepliesFragment) receiver;
                WorkspaceSummary workspace = (WorkspaceSummary) extra;
                fragment.createViewModel().search(workspace != null ? workspace.getId() : null);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("RetryHandler kind " + kind);
        }
    }
}
