package app.chat.realtime;

/**
 * Reported by [RealtimeClient] when its socket connects; [first] is true for the
 * first connection since the client was created or logged out.
 */
public final class Connected implements RealtimeEvent {

    public final boolean first;

    public Connected(boolean first){
        this.first = first;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Connected)) {
            return false;
        }
        Connected other = (Connected) o;
        // Only the flag counts, so every first connect equals every other first connect.
        return first == other.first;
    }

    @Override
    public final int hashCode() {
        // Depends on the flag alone, matching equals.
        return Boolean.hashCode(first);
    }

    @Override
    public final String toString() {
        return "Connected(first=" + first + ")";
    }
}
