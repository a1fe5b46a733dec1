/*
 * Comparator with four orderings selected by kind, used on map entries, message pairs,
 * conversations or templates.
 */
package app.chat3;

import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0: the arguments are reversed, so longer keys come first; for example, abc
                // sorts before ab.
                return kotlin.comparisons.ComparisonsKt.compareValues(((String) ((Map.Entry) obj2).getKey()).length(), ((String) ((Map.Entry) obj).getKey()).length());
            case 1:
                // Kind 1: newest message first, by the tsMs of each pair's first element.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChatMessage) ((kotlin.Pair) obj2).getFirst()).getTsMs(), ((ChatMessage) ((kotlin.Pair) obj).getFirst()).getTsMs());
            case 2:
                String lastMessageAt = ((Conversation) obj2).getLastMessageAt();
                if (lastMessageAt == null) {
                    // A null timestamp becomes the empty string, which sorts after any non-empty
                    // string in this descending order.
                    lastMessageAt = "";
                }
                String lastMessageAt2 = ((Conversation) obj).getLastMessageAt();
                return kotlin.comparisons.ComparisonsKt.compareValues(lastMessageAt, lastMessageAt2 != null ? lastMessageAt2 : "");
            default:
                // Default: ascending, so non-global templates (false) come before global ones.
                return kotlin.comparisons.ComparisonsKt.compareValues(((WaTemplate) obj).isGlobal(), ((WaTemplate) obj2).isGlobal());
        }
    }
}
