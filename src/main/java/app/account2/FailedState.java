/*
 * An Outcome for a failed action that pairs the action key with a UiText reason. Equality and
 * hashing use both fields, so the same key with a different reason counts as a different state.
 */
package app.account2;

import app.avatar.UiText;
import kotlin.jvm.internal.Intrinsics;

public final class FailedState extends Outcome {
    public final String key;

    public final UiText reason;

    public FailedState(String key, UiText reason) {

        this.key = key;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        FailedState failedState = (FailedState) obj;
        if (!Intrinsics.areEqual(this.key, failedState.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, failedState.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination; for example, a key hash of 2 and a reason hash
        // of 5 give 2*31+5 = 67. Both fields must be non-null.
        return this.reason.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The reason is labelled text in this output.
        return "Failed(key=" + this.key + ", text=" + this.reason + ")";
    }
}
