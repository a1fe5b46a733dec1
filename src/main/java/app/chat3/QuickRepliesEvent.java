package app.chat3;

/** A one-shot event of the quick-replies screen, such as a failed load shown as a toast. */
public interface QuickRepliesEvent {
}
