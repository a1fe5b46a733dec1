package u;

/**
 * A file read into memory to send (the attachment an {@code app.chat3.Ok} result carries);
 * {@link app.attachment.RawAttachment} is the one implementation.
 */
public interface t0_2 {
}
