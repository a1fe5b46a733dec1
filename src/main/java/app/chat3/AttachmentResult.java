package app.chat3;

/**
 * What reading a picked file gives: {@link Ok} with the file, {@link EmptyResult} when it is over
 * the size limit, or {@link EventSettings} when it could not be read.
 */
public abstract class AttachmentResult {
}
