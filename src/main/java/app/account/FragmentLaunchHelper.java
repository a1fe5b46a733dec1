package app.account;

/**
 * ChangePasswordFragment's injector: the fragment component implements it (as AccountPickerInjector) and HiltInjectedBaseFragment2 casts the component to it. No members are injected.
 */
public interface FragmentLaunchHelper {
}
