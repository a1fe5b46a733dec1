package app.chatdetails;

/**
 * ChatDetailsFragment's injector: ChatDetailsFragmentBase casts the fragment component to it on attach. No members are injected; the component (AppComponent2) implements it as ChatInfoInjector.
 */
public interface ChatDetailsFragmentInjector {
}
