package app.chatdetails;

/**
 * ChatHistoryFragment's injector: ChatHistoryFragmentBase casts the fragment component to it on attach. No members are injected; the component (AppComponent2) implements it as ChatMediaInjector.
 */
public interface FragmentLaunchHelper {
}
