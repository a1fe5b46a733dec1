package app.chat3;

/**
 * The name the fragment component (AppComponent2) gives QuickRepliesFragment's injector.
 */
public interface ConversationListInjector extends QuickRepliesEntryPoint {
}
