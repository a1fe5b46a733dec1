package app.account;

/**
 * The name the fragment component (AppComponent2) gives AntiPhishingFragment's injector.
 */
public interface SignUpScreenInjector extends AntiPhishingFragmentInjector {
}
