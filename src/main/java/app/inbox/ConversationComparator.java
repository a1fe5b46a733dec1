/*
 * Orders conversations or search hits according to sortKind, which is fixed at construction. Kind
 * 0 sorts by last-message time, kind 1 by pinned state, and any other kind by the search hit's
 * message timestamp.
 */
package app.inbox;

import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MessageSearchHit;

import java.time.Instant;
import java.util.Comparator;

import app.chat2.DateFormats;

public final class ConversationComparator implements Comparator {
    public final int sortKind;

    public ConversationComparator(int i) {
        this.sortKind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKind) {
            case 0:
                // A missing or unparseable time becomes 0. In this ascending order such a
                // conversation therefore sorts before one at 1000 ms.
                Instant parseInstant = DateFormats.parseInstant(((Conversation) obj).getLastMessageAt());
                Long l = 0L;
                Long valueOf = parseInstant != null ? Long.valueOf(parseInstant.toEpochMilli()) : l;
                Instant parseInstant2 = DateFormats.parseInstant(((Conversation) obj2).getLastMessageAt());
                if (parseInstant2 != null) {
                    l = Long.valueOf(parseInstant2.toEpochMilli());
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, l);
            case 1:
                // The arguments are swapped, which gives descending order, so greater pinned
                // values sort first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Conversation) obj2).getPinned(), ((Conversation) obj).getPinned());
            default:
                // The arguments are swapped here as well, so hits with later timestamps sort
                // first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((MessageSearchHit) obj2).getMessage().getTsMs(), ((MessageSearchHit) obj).getMessage().getTsMs());
        }
    }
}
