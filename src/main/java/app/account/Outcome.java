package app.account;

/**
 * The name the fragment component (AppComponent2) gives AppLockFragment's injector.
 */
public interface Outcome extends AppLockFragmentInjector {
}
