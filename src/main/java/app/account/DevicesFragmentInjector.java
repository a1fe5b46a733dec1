package app.account;

/**
 * DevicesFragment's injector: the fragment component implements it (as TicketOutcome) and HiltInjectedFragment2 casts the component to it. No members are injected.
 */
public interface DevicesFragmentInjector {
}
