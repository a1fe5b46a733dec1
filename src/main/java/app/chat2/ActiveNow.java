package app.chat2;

/**
 * A device session seen within the last five minutes: shown as "active now" (next to {@link Ago},
 * {@link Yesterday} and {@link OnDate}, the other ways a session's last activity is told).
 */
public final class ActiveNow {
    public static final ActiveNow INSTANCE = new ActiveNow();

    private ActiveNow() {
    }

    @Override
    public String toString() {
        return "ActiveNow";
    }
}
