package app.account;

/**
 * EmailChangeFragment's injector, under the one name both the fragment component (AppComponent2) and EmailChangeFragmentBase use. No members are injected.
 */
public interface RetryClickHandler {
}
