package app.support;

/**
 * State of the support ticket list (TicketListStateCollector renders it): still loading, failed
 * to load, or {@link LoadedTickets}.
 */
public abstract class TicketsState {
}
