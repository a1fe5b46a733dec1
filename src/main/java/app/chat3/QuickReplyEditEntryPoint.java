package app.chat3;

/**
 * QuickReplyEditFragment's injector: QuickReplyEditFragmentBase casts the fragment component to it on attach. No members are injected; the component (AppComponent2) implements it as ChatActionMarker.
 */
public interface QuickReplyEditEntryPoint {
}
