/*
 * Wraps a text as a FieldError value whose equality and hash depend only on that text.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class Message implements FieldError {

    public final String text;

    public Message(String text) {
        // Text is stored without a null check, yet hashCode calls text.hashCode(), so callers must
        // pass non-null text.
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }
        Message message = (Message) obj;
        return Intrinsics.areEqual(this.text, message.text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return a3.b_2.w("Message(text=", this.text, ")");
    }
}
