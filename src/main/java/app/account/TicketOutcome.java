package app.account;

/**
 * The name the fragment component (AppComponent2) gives DevicesFragment's injector.
 */
public interface TicketOutcome extends DevicesFragmentInjector {
}
