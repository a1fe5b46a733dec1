/*
 * Immutable holder of a long generation number whose equality, hash and text all derive from that
 * one value; new SessionStamp(5) equals another SessionStamp(5) and prints as
 * SessionStamp(generation=5).
 */
package app.data.support;

public final class SessionStamp {

    public final long generation;

    public SessionStamp(long generation) {
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionStamp)) {
            return false;
        }
        SessionStamp other = (SessionStamp) o;
        return generation == other.generation;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(generation);
    }

    @Override
    public final String toString() {
        return "SessionStamp(generation=" + generation + ")";
    }
}
