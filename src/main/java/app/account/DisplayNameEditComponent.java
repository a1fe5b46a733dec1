package app.account;

/**
 * DisplayNameEditFragment's injector: the fragment component implements it (as AccountDetailsInjector) and DisplayNameEditFragmentBase casts the component to it. No members are injected.
 */
public interface DisplayNameEditComponent {
}
