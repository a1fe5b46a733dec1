/*
 * Wraps one error text as a HubNoChange value whose equality and hash depend only on that text.
 * LoginStateCollector shows the text under the TOTP code boxes.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage implements HubNoChange {
    public final String text;

    public ErrorMessage(String text) {
        // A null text is rejected here with an exception, so equals and hashCode can read text
        // without null checks.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorMessage)) {
            return false;
        }
        ErrorMessage errorMessage = (ErrorMessage) obj;
        if (!Intrinsics.areEqual(this.text, errorMessage.text)) {
            return false;
        }
        return true;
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
