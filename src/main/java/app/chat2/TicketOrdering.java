package app.chat2;

import com.peltato.console.model.response.SupportTicket;

import java.time.Instant;
import java.util.Comparator;

/**
 * Comparator whose ordering is picked by {@code which}. The ticket list (TicketListStateCollector)
 * sorts with kind 2: latest activity first, the activity being the last message, then the last
 * update, then the creation time (the time each row shows). A ticket whose time gives no instant
 * goes last.
 */
public final class TicketOrdering implements Comparator {
    public final int which;

    public TicketOrdering(int which) {
        this.which = which;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.which) {
            case 2: {
                // The second ticket's time is passed first, so the newer one sorts first.
                return kotlin.comparisons.ComparisonsKt.compareValues(activity((SupportTicket) obj2), activity((SupportTicket) obj));
            }
            default:
                throw new IllegalArgumentException("TicketOrdering kind " + this.which);
        }
    }

    private static Long activity(SupportTicket ticket) {
        String stamp = ticket.getLastMessageAt();
        if (stamp == null) {
            stamp = ticket.getUpdatedAt();
        }
        if (stamp == null) {
            stamp = ticket.getCreatedAt();
        }
        Instant instant = DateFormats.parseInstant(stamp);
        return instant != null ? Long.valueOf(instant.toEpochMilli()) : null;
    }
}
