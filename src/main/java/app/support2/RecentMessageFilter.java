/*
 * Function1 whose kind picks the job. Kind 0 narrows a Set of "prefix|timestamp" strings to those
 * less than a week older than nowMs, and returns a new set. Any other kind maps one ChatMessage to
 * a Pair or to null.
 */
package app.support2;

import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.MessageStatus;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RecentMessageFilter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final long nowMs;

    public RecentMessageFilter(int i, long j) {
        this.kind = i;
        this.nowMs = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Set set = (Set) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "it");
                Iterable iterable = set;
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                for (Object obj2 : iterable) {
                    String str = (String) obj2;
                    Long timestamp =
                            (kotlin.text.StringsKt.contains(str, '|', false)
                                    ? kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.substringAfter(str, '|', str))
                                    : null);
                    // The age test is strict: with nowMs 604,801,000 a key stamped 1,000 is
                    // exactly 604,800,000 ms old and is dropped.
                    if (timestamp != null && this.nowMs - timestamp.longValue() < 604800000L) {
                        linkedHashSet.add(obj2);
                    }
                }
                return linkedHashSet;
            default:
                // Own sent messages from the last week paired with the time left (ms) of a five-minute window.
                ChatMessage chatMessage = (ChatMessage) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMessage, "m");
                Number number = null;
                // Every check must pass, or number stays null and the method returns null: the
                // message is from this side with status SENT, has a non-empty waMessageId, and has
                // tsMs above zero.
                if (chatMessage.getFromMe() && chatMessage.getStatus() == MessageStatus.SENT) {
                    String waMessageId = chatMessage.getWaMessageId();
                    if (waMessageId != null && waMessageId.length() != 0) {
                        long tsMs = chatMessage.getTsMs();
                        if (tsMs > 0) {
                            long sentMs = chatMessage.getTsMs();
                            long now = this.nowMs;
                            // Unlike kind 0, this week bound is inclusive. With nowMs 1,000,000
                            // and tsMs 900,000 the age is 100,000, leaving 200,000. At tsMs
                            // 600,000 the age of 400,000 exceeds 300,000, so the value clamps to
                            // 0, yet the pair is still returned.
                            if (now - sentMs <= 604800000L) {
                                number = Long.valueOf(
                                        Math.max(
                                                0L,
                                                300000L
                                                        - (now - chatMessage.getTsMs())));
                            }
                        }
                    }
                }
                if (number != null) {
                    return new kotlin.Pair(chatMessage, number);
                }
                return null;
        }
    }
}
