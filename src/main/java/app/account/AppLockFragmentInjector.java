package app.account;

/**
 * AppLockFragment's injector: the fragment component implements it (as Outcome) and HiltFragmentBase casts the component to it. No members are injected.
 */
public interface AppLockFragmentInjector {
}
