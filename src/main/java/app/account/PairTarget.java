package app.account;

/**
 * AuthenticatorFragment's injector: the fragment component implements it (as PasswordResetInjector) and HiltBaseFragment casts the component to it. No members are injected.
 */
public interface PairTarget {
}
