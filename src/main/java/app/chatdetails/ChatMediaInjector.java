package app.chatdetails;

/**
 * The name the fragment component (AppComponent2) gives ChatHistoryFragment's injector.
 */
public interface ChatMediaInjector extends FragmentLaunchHelper {
}
