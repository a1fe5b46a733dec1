package app.login;

import com.peltato.console.presentation.login.LoginCodeFragment;

/**
 * Hilt's injector for {@link LoginCodeFragment}: the fragment component implements it, and the
 * fragment's Hilt base ({@link HiltLoginCodeFragmentBase}) casts its generated component to it on
 * attach. The screen takes nothing by field injection (its view model comes from the factory).
 */
public interface LoginCodeFragment_GeneratedInjector {
    void injectLoginCodeFragment(LoginCodeFragment fragment);
}
