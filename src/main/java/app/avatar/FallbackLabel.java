package app.avatar;

/** A mention of a group member whose name and number are unknown: shown as the generic member label. */
public final class FallbackLabel extends MentionLabel {
    public static final FallbackLabel INSTANCE = new FallbackLabel();

    private FallbackLabel() {
    }

    @Override
    public String toString() {
        return "Fallback";
    }
}
