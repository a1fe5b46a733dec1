package app.chat3;

/** The picked file could not be read (no stream, an I/O error or no permission). */
public final class EventSettings extends AttachmentResult {
    public static final EventSettings INSTANCE = new EventSettings();

    private EventSettings() {
    }

    @Override
    public String toString() {
        return "Failed";
    }
}
