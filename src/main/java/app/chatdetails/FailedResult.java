/*
 * Event reporting a failed operation identified by a key, together with a UiText to show;
 * equality, hashing and printing treat both fields as one value.
 */
package app.chatdetails;

import app.avatar.UiText;
import kotlin.jvm.internal.Intrinsics;

public final class FailedResult extends UiEvent {
    
    public final String key;

    
    public final UiText text;

    public FailedResult(
       String key,
       UiText text
    ) {
        this.key = key;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FailedResult)) {
            return false;
        } else {
            FailedResult that = (FailedResult)other;
            return !Intrinsics.areEqual(this.key, that.key) ? false : Intrinsics.areEqual(this.text, that.text);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 pattern, key hash times 31 plus text hash, so both fields
        // must be non-null here or the call throws.
        return this.text.hashCode() + this.key.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Failed(key=" + this.key + ", text=" + this.text + ")";
    }
}
