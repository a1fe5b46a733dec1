package tickets;

/**
 * The type ScanFragment declares its {@code pendingLoad} and {@code activeLoad} fields with.
 * Nothing in the tree reads or writes those fields, so it has no members.
 */
public final class TicketListLoaded {
}
