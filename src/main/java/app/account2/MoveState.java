/*
 * Records an immutable snapshot of a move between two string values. It holds the instant the move
 * stopped, a left flag, and two further instants. equals compares all six fields in declaration
 * order, and hashCode folds them in the same order with 31 as the multiplier.
 */
package app.account2;

import java.time.Instant;
import java.util.Objects;

/** A move from one value to another, with the times it was stopped, restored and ready. */
public final class MoveState {
    public final String from;
    public final String to;
    public final Instant stoppedAt;
    public final boolean left;
    public final Instant restoredAt;
    public final Instant readyAt;

    public MoveState(String from, String to, Instant stoppedAt, boolean left, Instant restoredAt, Instant readyAt) {
        this.from = from;
        this.to = to;
        this.stoppedAt = stoppedAt;
        this.left = left;
        this.restoredAt = restoredAt;
        this.readyAt = readyAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoveState)) {
            return false;
        }
        MoveState other = (MoveState) o;
        if (!Objects.equals(from, other.from)) {
            return false;
        }
        if (!Objects.equals(to, other.to)) {
            return false;
        }
        if (!Objects.equals(stoppedAt, other.stoppedAt)) {
            return false;
        }
        if (left != other.left) {
            return false;
        }
        if (!Objects.equals(restoredAt, other.restoredAt)) {
            return false;
        }
        if (!Objects.equals(readyAt, other.readyAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null from adds 0 to the hash, as do a null restoredAt or readyAt below. The to and
        // stoppedAt fields are dereferenced directly, so hashing needs those two to be non-null.
        int result = (from == null ? 0 : from.hashCode()) * 31;
        result = (to.hashCode() + result) * 31;
        result = ((stoppedAt.hashCode() + result) * 31 + Boolean.hashCode(left)) * 31;
        result = (result + (restoredAt == null ? 0 : restoredAt.hashCode())) * 31;
        return result + (readyAt != null ? readyAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MoveState(from=" + from + ", to=" + to + ", stoppedAt=" + stoppedAt + ", left=" + left
                + ", restoredAt=" + restoredAt + ", readyAt=" + readyAt + ")";
    }
}
