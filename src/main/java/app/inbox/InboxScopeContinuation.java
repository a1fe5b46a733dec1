/*
 * Holds the suspended state of InboxViewModel.runSearch: the query, scope, two lists with their
 * ObjectRef holders and a loop index survive between suspension points, and invokeSuspend
 * re-enters runSearch with this object.
 */
package app.inbox;

import com.peltato.console.model.ui.InboxScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class InboxScopeContinuation extends ContinuationImpl {
    // Locals kept across the suspension points of InboxViewModel.runSearch
    public String query;
    public InboxScope scope;
    public kotlin.jvm.internal.Ref.ObjectRef firstRef;
    public List firstList;
    public List secondList;
    public kotlin.jvm.internal.Ref.ObjectRef secondRef;
    public int index;
    public Object result;
    public int label;
    public final InboxViewModel viewModel;

    public InboxScopeContinuation(InboxViewModel inboxViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells runSearch it is being resumed rather than called fresh;
        // runSearch's return value becomes this step's result.
        this.label |= Integer.MIN_VALUE;
        return InboxViewModel.runSearch(this.viewModel, this);
    }
}
