/*
 * Decides whether two messages are grouped together, using system and call markers, delivery
 * status, direction, sender id and calendar day.
 */
package app.chat3;

import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.MessageKind;
import com.peltato.console.model.ui.MessageStatus;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Set;

public abstract class MessageGrouping {
    public static final Set<String> failedStatuses = kotlin.collections.SetsKt.setOf(new String[]{"FAILED", "EXPIRED"});

    // Two messages join when neither is a system or call message, they come from the same sender and share a day
    public static boolean sameSenderSameDay(ChatMessage chatMessage, ChatMessage chatMessage2, ZoneId zoneId) {
        if (chatMessage.getSystem() == null) {
            MessageKind kind = chatMessage.getKind();
            MessageKind callKind = MessageKind.CALL;
            if (kind != callKind && chatMessage2.getSystem() == null && chatMessage2.getKind() != callKind) {
                // Grouping is also refused for a first message that is outgoing and FAILED, for a
                // change of direction, and for incoming messages whose sender id is missing or
                // differs. Two incoming messages with a null fromWaId therefore never join.
                if (chatMessage.getStatus() == MessageStatus.FAILED && chatMessage.getFromMe()
                        || chatMessage.getFromMe() != chatMessage2.getFromMe() || !chatMessage.getFromMe()
                        && (chatMessage.getFromWaId() == null || !kotlin.jvm.internal.Intrinsics.areEqual(chatMessage.getFromWaId(), chatMessage2.getFromWaId()))) {
                    return false;
                }
                // Days are compared in the given zone, so the same two instants can group in one
                // zone and split in another; 23:50 and 00:10 local time fall on different days.
                LocalDate localDate = Instant.ofEpochMilli(chatMessage.getTsMs()).atZone(zoneId).toLocalDate();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localDate, "toLocalDate(...)");
                LocalDate localDate2 = Instant.ofEpochMilli(chatMessage2.getTsMs()).atZone(zoneId).toLocalDate();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localDate2, "toLocalDate(...)");
                return localDate.equals(localDate2);
            }
        }
        return false;
    }
}
