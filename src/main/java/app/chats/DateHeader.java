package app.chats;

import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The contacts list state's button actions (ContactsUiEventHandler): kind 0 retries the failed
 * load; kind 1 clears the search and the named-only filter of an empty result.
 */
public final class DateHeader implements Function0<Unit> {
    public final ContactsFragment fragment;
    public final int kind;

    public DateHeader(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            fragment.createViewModel().refresh(false);
        } else {
            fragment.clearFilters();
        }
        return Unit.INSTANCE;
    }
}
