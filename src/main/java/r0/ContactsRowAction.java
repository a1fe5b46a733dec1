package r0;

import androidx.recyclerview.widget.RecyclerView;

import com.peltato.console.presentation.more.ContactsFragment;

import app.chats.ContactsState;
import kotlin.Triple;

/**
 * Runs once the contacts list has committed a new page (kind 4, ContactsUiEventHandler): when the
 * page was loaded for another workspace, search or named-only filter than the list showed, the
 * list goes back to its top, so the new results are not shown from the old scroll position.
 */
public final class ContactsRowAction implements Runnable {
    public final ContactsFragment fragment;
    public final ContactsState state;
    public final Triple filter;
    public final RecyclerView recyclerView;
    public final int kind;

    public ContactsRowAction(ContactsFragment fragment, ContactsState state, Triple filter, RecyclerView recyclerView, int kind) {
        this.fragment = fragment;
        this.state = state;
        this.filter = filter;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A page is loaded (page > 0) before its filter counts as the shown one.
        if (state.page > 0 && fragment.commitFilter(filter)) {
            recyclerView.scrollToPosition(0);
        }
    }
}
