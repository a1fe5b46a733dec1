package app.account;

/**
 * SignInHistoryFragment's injector: the fragment component's AccountEntryPoint stands for it (to be joined where the component is wired: AccountEntryPoint should extend this) and HiltSignInHistoryFragment casts the component to it. No members are injected.
 */
public interface SignInHistoryFragmentInjector {
}
