package app.chat3;

/** The picked file is larger than the attachment limit, so nothing was read. */
public final class EmptyResult extends AttachmentResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }

    @Override
    public String toString() {
        return "TooLarge";
    }
}
