package app.chat3;

/**
 * QuickRepliesFragment's injector: QuickRepliesFragmentBase casts the fragment component to it on attach. No members are injected; the component (AppComponent2) implements it as ConversationListInjector.
 */
public interface QuickRepliesEntryPoint {
}
