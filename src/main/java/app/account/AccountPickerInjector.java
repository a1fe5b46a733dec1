package app.account;

/**
 * The name the fragment component (AppComponent2) gives ChangePasswordFragment's injector (FragmentLaunchHelper in HiltInjectedBaseFragment2).
 */
public interface AccountPickerInjector extends FragmentLaunchHelper {
}
