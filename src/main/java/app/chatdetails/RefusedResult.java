/*
 * Event carrying the list of entries that were refused; equality and hashing delegate to the list,
 * so two events holding the same elements in the same order are equal.
 */
package app.chatdetails;

import java.util.ArrayList;

public final class RefusedResult extends UiEvent {
    
    public final ArrayList failed;

    public RefusedResult(
       ArrayList failed
    ) {
        // The list is kept by reference, so changing it afterwards changes this event's equality
        // and hash.
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RefusedResult)) {
            return false;
        } else {
            RefusedResult that = (RefusedResult)other;
            return this.failed.equals(that.failed);
        }
    }

    @Override
    public final int hashCode() {
        return this.failed.hashCode();
    }

    @Override
    public final String toString() {
        return "Refused(failed=" + this.failed + ")";
    }
}
