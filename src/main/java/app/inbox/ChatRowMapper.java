/*
 * One Function1 whose behaviour is chosen by variant: 0 and 4 ignore their argument and give Unit,
 * 1 gives a conversation's display title, 2 a string's first letter upper-cased, 5 a sequence's
 * iterator, 3 and 6 return the argument unchanged, and any other variant returns whether the
 * argument is null.
 */
package app.inbox;

import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaChat;
import com.peltato.console.model.ui.Conversation;

import java.util.Locale;

public final class ChatRowMapper implements kotlin.jvm.functions.Function1 {
    public final int variant;

    public ChatRowMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                WaChat chat = (WaChat) obj;
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Conversation conversation = (Conversation) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversation, "it");
                return conversation.getDisplayTitle();
            }
            case 2: {
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                // take(1) keeps at most one character, so "maria" gives "M" and an empty string
                // gives "" without failing; Locale.ROOT keeps the result independent of the device
                // locale.
                String upperCase = kotlin.text.StringsKt.take(str, 1).toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            case 3:
                break;
            case 4: {
                User user = (User) obj;
                obj = kotlin.Unit.INSTANCE;
                break;
            }
            case 5: {
                kotlin.sequences.Sequence sequence = (kotlin.sequences.Sequence) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "it");
                return sequence.iterator();
            }
            default:
                // falls through: returns whether the argument was null
                obj = obj == null;
            // Case 6 and the default share this return; case 3 reaches the final return with obj
            // untouched.
            case 6:
                return obj;
        }
        return obj;
    }
}
