package app.chatdetails;

/**
 * The name the fragment component (AppComponent2) gives TagsEditFragment's injector.
 */
public interface ChatDetailsOutcome extends TicketOutcome {
}
