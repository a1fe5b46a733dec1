package app.account;

/**
 * The name the fragment component (AppComponent2) gives AuthenticatorOffFragment's injector (AuthRepository in HiltInjectedFragment).
 */
public interface VerificationCodeInjector extends AuthRepository {
}
