package app.account;

/**
 * The name the fragment component (AppComponent2) gives DisplayNameEditFragment's injector.
 */
public interface AccountDetailsInjector extends DisplayNameEditComponent {
}
