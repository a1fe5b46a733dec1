/*
 * Immutable value for one named server event and its payload as JSON text. SocketListener creates
 * one for each payload that arrives as a JSON object.
 */
package app.chat.realtime;

import java.util.Objects;

public final class Event implements RealtimeEvent {

    public final String name;
    public final String json;

    public Event(String name, String json){
        this.name = name;
        this.json = json;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        return Objects.equals(name, other.name) && Objects.equals(json, other.json);
    }

    @Override
    public final int hashCode() {
        // Combines name and then json with multiplier 31, so both must be non-null when the event
        // is hashed.
        return name.hashCode() * 31 + json.hashCode();
    }

    @Override
    public final String toString() {
        return "Event(name=" + name + ", json=" + json + ")";
    }

}
