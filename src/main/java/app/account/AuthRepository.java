package app.account;

/**
 * AuthenticatorOffFragment's injector (not the app.auth repository): the fragment component implements it (as VerificationCodeInjector) and HiltInjectedFragment casts the component to it. No members are injected.
 */
public interface AuthRepository {
}
