/*
 * One Function2 dispatches on kind to one of three InboxViewModel updates, treating its second
 * argument as a String and ignoring the first. Kind 0 shows the string as a server message, kind 1
 * writes accountsState back with null replaced by an empty list, and any other kind sets
 * searchingState to true.
 */
package app.inbox;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class InboxSignalAction implements Function2 {
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxSignalAction(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        InboxViewModel inboxViewModel = this.viewModel;
        // The cast runs before the switch, so the second argument must be a String or null for
        // every kind.
        String it = (String) obj2;
        switch (i) {
            case 0:
                inboxViewModel.showServerMessage(it);
                return unit;
            case 1:
                MutableStateFlow mutableStateFlow = inboxViewModel.accountsState;
                List list = (List) mutableStateFlow.getValue();
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                // A non-null list is written back unchanged, which MutableStateFlow does not
                // re-emit because the value is equal; only a null becomes a new empty-list value.
                mutableStateFlow.setValue(list);
                return unit;
            default:
                MutableStateFlow mutableStateFlow2 = inboxViewModel.searchingState;
                mutableStateFlow2.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
