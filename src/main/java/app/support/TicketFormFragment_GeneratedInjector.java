package app.support;

import com.peltato.console.presentation.support.TicketFormFragment;

/**
 * Hilt's injector for {@link TicketFormFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface TicketFormFragment_GeneratedInjector {
    void injectTicketFormFragment(TicketFormFragment fragment);
}
