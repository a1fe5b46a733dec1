package app.chatdetails;

/**
 * The name the fragment component (AppComponent2) gives ChatDetailsFragment's injector.
 */
public interface ChatInfoInjector extends ChatDetailsFragmentInjector {
}
