package app.account;

/**
 * The name the fragment component (AppComponent2) gives AccountDeletedFragment's injector.
 */
public interface SignInScreenInjector extends AccountDeletedFragmentInjector {
}
