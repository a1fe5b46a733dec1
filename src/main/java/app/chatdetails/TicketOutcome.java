package app.chatdetails;

/**
 * TagsEditFragment's injector: HiltFragmentBase casts the fragment component to it on attach. No members are injected; the component (AppComponent2) implements it as ChatDetailsOutcome.
 */
public interface TicketOutcome {
}
