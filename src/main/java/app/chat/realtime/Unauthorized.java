/*
 * Realtime event carrying a generation number. UnauthorizedListener emits it after disconnecting
 * the client, but only while its socket is still the live one. Equality and hash depend only on
 * generation.
 */
package app.chat.realtime;

public final class Unauthorized implements RealtimeEvent {

    public final long generation;

    public Unauthorized(long generation){
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Unauthorized)) {
            return false;
        }
        Unauthorized other = (Unauthorized) o;
        return generation == other.generation;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of the value.
        return Long.hashCode(generation);
    }

    @Override
    public final String toString() {
        return "Unauthorized(generation=" + generation + ")";
    }

}
