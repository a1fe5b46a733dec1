package app.inbox;

import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaChat;
import com.peltato.console.model.ui.Conversation;

import java.util.Locale;

/**
 * A single function object whose behaviour depends on variant. Each case casts the argument to its
 * own type, so passing a non-null value of the wrong type throws ClassCastException.
 */
public final class ChatRowMapper implements qb.l_2 {
    public final int variant;

    public ChatRowMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.variant) {
            case 0: {
                WaChat chat = (WaChat) obj;
                return cb.l_2.a;
            }
            case 1: {
                Conversation conversation = (Conversation) obj;
                rb.k_2.e(conversation, "it");
                return conversation.getDisplayTitle();
            }
            case 2: {
                String str = (String) obj;
                rb.k_2.e(str, "it");
                // Locale.ROOT keeps the upper-casing the same on every device locale.
                String upperCase = zb.k_2.a0(str, 1).toUpperCase(Locale.ROOT);
                rb.k_2.d(upperCase, "toUpperCase(...)");
                return upperCase;
            }
            // Variants 3 and 6 return the argument unchanged; variant 4 returns unit instead.
            case 3:
                break;
            case 4: {
                User user = (User) obj;
                obj = cb.l_2.a;
                break;
            }
            case 5: {
                yb.j sequence = (yb.j) obj;
                rb.k_2.e(sequence, "it");
                return sequence.iterator();
            }
            default:
                // falls through: returns whether the argument was null
                obj = obj == null;
            case 6:
                return obj;
        }
        return obj;
    }
}
