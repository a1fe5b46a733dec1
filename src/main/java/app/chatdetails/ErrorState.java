/*
 * Error variant of UiMessage that carries a text. Two instances are equal when their texts are
 * equal, and the comparison handles null.
 */
package app.chatdetails;

import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class ErrorState extends UiMessage {
    public final String text;

    public ErrorState(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) other;
        if (!Intrinsics.areEqual(this.text, errorState.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null text: a null one makes hashCode throw NullPointerException, even though
        // equals accepts it.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.wrap("Error(text=", this.text, ")");
    }
}
