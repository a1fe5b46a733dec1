package app.account;

/**
 * The name the fragment component (AppComponent2) gives ProfileFragment's injector.
 */
public interface QuickReplyEditEntryPoint extends ProfileFragmentInjector {
}
