package app.account;

/**
 * AntiPhishingFragment's injector: the fragment component implements it (as SignUpScreenInjector) and HiltAntiPhishingFragmentBase casts the component to it. No members are injected.
 */
public interface AntiPhishingFragmentInjector {
}
