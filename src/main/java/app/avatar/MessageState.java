/*
 * Dismiss-dialog event carrying a message text, with equality, hashing and toString based on that
 * text alone.
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class MessageState extends DismissDialogEvent {
    public final String text;

    public MessageState(String text) {
        // Stored as given, without the null check DoneState applies to its key.
        this.text = text;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageState)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((MessageState) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Message(text=", this.text, ")");
    }
}
