package app.avatar;

/*
 * A value together with the time it was stored.
 */
public final class TimedValue {
    public final String value;

    public final long timestamp;

    /**
     * The timestamp comes first in the arguments, before the value.
     */
    public TimedValue(long j, String str) {
        this.value = str;
        this.timestamp = j;
    }
}
