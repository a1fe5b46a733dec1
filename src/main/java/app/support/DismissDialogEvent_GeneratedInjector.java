package app.support;

import com.peltato.console.presentation.support.TicketListFragment;

/**
 * Hilt's injector for {@link TicketListFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface DismissDialogEvent_GeneratedInjector {
    void injectTicketListFragment(TicketListFragment fragment);
}
