/*
 * Runs inbox screen commands as no-argument functions, with the kind fixed at construction
 * choosing the command. Kind 0 is a query that returns a String or null; the other kinds change
 * view model state or navigate and return Unit. Commands reach the view model through the fragment
 * each time they run, and kind 4 also uses the fragment's view binding, so it must only run while
 * that binding exists.
 */
package app.inbox;

import com.peltato.console.R;
import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.presentation.inbox.InboxFragment;

import app.ui.binding.InboxFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class InboxCommands implements Function0 {
    public final int kind;
    public final InboxFragment fragment;

    public InboxCommands(InboxFragment inboxFragment, int i) {
        this.kind = i;
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invoke() {
        Object single = null;
        switch (this.kind) {
            case 0:
                // The only selected account id, or null when none or several are selected
                InboxFragment inboxFragment = this.fragment;
                List inboxFilters = InboxFragment.inboxFilters;
                Iterable iterable = (Iterable) ((kotlinx.coroutines.flow.MutableStateFlow) inboxFragment.createViewModel().selectedAccountIdsFlow.state).getValue();
                Intrinsics.checkNotNullParameter(iterable, "<this>");
                // Lists are decided by size alone; for other iterables the iterator is advanced at
                // most twice. Example: [a] gives a, [a, b] gives null after reading b, and an
                // empty set gives null without reading anything.
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    if (list.size() == 1) {
                        single = list.get(0);
                    }
                } else {
                    Iterator it = iterable.iterator();
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (!it.hasNext()) {
                            single = next;
                        }
                    }
                }
                // The cast assumes the stored ids are strings; any other element type would throw
                // ClassCastException here.
                return (String) single;
            case 1:
                InboxFragment inboxFragment2 = this.fragment;
                List inboxFilters2 = InboxFragment.inboxFilters;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = inboxFragment2.createViewModel().snapshotState;
                Object value;
                // compareAndSet fails if another thread changed the state between read and write,
                // so the copy is rebuilt from the fresh value and retried until it sticks, which
                // keeps a concurrent update from being overwritten.
                while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), CreateGroupUi.copy((CreateGroupUi) value, true, false, null, 6))) {
                }
                return Unit.INSTANCE;
            case 2:
                InboxFragment inboxFragment3 = this.fragment;
                List inboxFilters3 = InboxFragment.inboxFilters;
                inboxFragment3.getViewModel().refresh();
                inboxFragment3.createViewModel().clearAccountCache();
                return Unit.INSTANCE;
            case 3:
                InboxFragment inboxFragment4 = this.fragment;
                List inboxFilters4 = InboxFragment.inboxFilters;
                inboxFragment4.getViewModel().refresh();
                inboxFragment4.createViewModel().clearAccountCache();
                return Unit.INSTANCE;
            case 4:
                InboxFragment inboxFragment5 = this.fragment;
                List inboxFilters5 = InboxFragment.inboxFilters;
                // binding is null while the fragment has no view, and checkNotNull then throws
                // instead of touching a missing field.
                InboxFragmentBinding inboxFragmentBinding = (InboxFragmentBinding) inboxFragment5.binding;
                Intrinsics.checkNotNull(inboxFragmentBinding);
                inboxFragmentBinding.searchInput.setText("");
                // Resets the screen in two steps: the search text is emptied first, then the
                // filter goes back to ALL with an empty account set and false passed through to
                // applyFilter.
                inboxFragment5.createViewModel().applyFilter(InboxFilter.ALL, kotlin.collections.SetsKt.emptySet(), false);
                return Unit.INSTANCE;
            case 5:
                InboxFragment inboxFragment6 = this.fragment;
                List inboxFilters6 = InboxFragment.inboxFilters;
                inboxFragment6.findNavController().navigate(R.id.createAccountFragment, null, null);
                return Unit.INSTANCE;
            case 6:
                InboxFragment inboxFragment7 = this.fragment;
                List inboxFilters7 = InboxFragment.inboxFilters;
                inboxFragment7.findNavController().navigate(R.id.workspaceMembersFragment, null, null);
                return Unit.INSTANCE;
            // Every kind from 7 up lands here and clears the pending account access prompt by
            // setting it to null.
            default:
                InboxFragment inboxFragment8 = this.fragment;
                inboxFragment8.createViewModel()._accountAccessPrompt.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
