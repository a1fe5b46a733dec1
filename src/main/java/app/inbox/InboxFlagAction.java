/*
 * A no-argument action on the inbox view model whose effect is chosen by kind. Kind 0 replaces a
 * null accounts state with an empty list, and any other kind sets the searching state to true.
 */
package app.inbox;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class InboxFlagAction implements Function0 {
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxFlagAction(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.viewModel.accountsState;
                List value = (List) mutableStateFlow.getValue();
                // A non-null list is written back unchanged, so only a null state is altered.
                // Afterwards the state holds a list, possibly empty, rather than null.
                mutableStateFlow.setValue(value == null ? EmptyList.INSTANCE : value);
                return unit;
            default:
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow2 = this.viewModel.searchingState;
                Boolean bool = Boolean.TRUE;
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(bool);
                return unit;
        }
    }
}
