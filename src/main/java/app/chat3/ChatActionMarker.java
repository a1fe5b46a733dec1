package app.chat3;

/**
 * The name the fragment component (AppComponent2) gives QuickReplyEditFragment's injector.
 */
public interface ChatActionMarker extends QuickReplyEditEntryPoint {
}
