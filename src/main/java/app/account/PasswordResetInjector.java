package app.account;

/**
 * The name the fragment component (AppComponent2) gives AuthenticatorFragment's injector (PairTarget in HiltBaseFragment).
 */
public interface PasswordResetInjector extends PairTarget {
}
