package app.support;

/** The ticket list state under the name its states extend ({@link LoadedTickets}). */
public abstract class Role extends TicketsState {
}
