package app.support;

import com.peltato.console.presentation.support.TicketSentFragment;

/**
 * Hilt's injector for {@link TicketSentFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface TicketSentFragment_GeneratedInjector {
    void injectTicketSentFragment(TicketSentFragment fragment);
}
