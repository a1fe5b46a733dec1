/*
 * Row item carrying a plain text message; equality and hash follow the text alone, and the
 * constructor rejects null text, which hashCode relies on.
 */
package app.inbox;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRow extends SignInUsed {
    public final String text;

    public MessageRow(String str) {
        super();
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MessageRow) && Intrinsics.areEqual(this.text, ((MessageRow) obj).text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return "Message(text=" + this.text + ")";
    }
}
