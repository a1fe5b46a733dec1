package app.login;

import com.peltato.console.presentation.login.LoginFragment;

/**
 * Hilt's injector for {@link LoginFragment}: the fragment component implements it, and the
 * fragment's Hilt base ({@link HiltLoginFragmentBase}) casts its generated component to it on
 * attach. The screen takes nothing by field injection (its view model comes from the factory).
 */
public interface LoginFragmentComponent {
    void injectLoginFragment(LoginFragment fragment);
}
