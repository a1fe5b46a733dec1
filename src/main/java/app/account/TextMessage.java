/*
 * Chat-details event carrying a single text value, compared by value.
 */
package app.account;

public final class TextMessage implements ChatDetailsEvent {
    public final String text;

    public TextMessage(String str) {
        this.text = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equal when it is the same reference or another TextMessage with equal text;
        // Intrinsics.areEqual treats two null texts as equal.
        if (this != obj) {
            if (obj instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.text, textMessage.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // For example, TextMessage("hi") prints as Message(text=hi).
        return "Message(text=" + this.text + ")";
    }
}
