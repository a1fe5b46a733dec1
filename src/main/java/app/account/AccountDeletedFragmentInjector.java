package app.account;

/**
 * AccountDeletedFragment's injector: the fragment component implements it (as SignInScreenInjector) and HiltAccountDeletedFragmentBase casts the component to it. No members are injected.
 */
public interface AccountDeletedFragmentInjector {
}
