package app.account;

import androidx.lifecycle.ViewModelKt;

import app.support2.UserSessionHolder;

import kotlin.text.StringsKt;

/**
 * Holds the sign-in method, the entered code and the email, plus the email and code error states.
 * The method starts at EMAIL and the errors start at null.
 */
public final class AuthCodeViewModel extends ResultHandlingViewModel {
    public final UserSessionHolder authApi;
    public final dc.d0_2 codeErrorFlow;
    public final dc.p0_2 codeError;
    public String code;
    public String email = "";
    public final dc.d0_2 emailErrorFlow;
    public final dc.p0_2 emailError;
    public final dc.d0_2 methodFlow;
    public final dc.p0_2 methodState;

    public AuthCodeViewModel(UserSessionHolder userSessionHolder) {
        this.authApi = userSessionHolder;
        dc.p0_2 methodStateFlow = dc.j0_2.b(ResendClickHandler.EMAIL);
        this.methodState = methodStateFlow;
        this.methodFlow = new dc.d0_2(methodStateFlow);
        this.code = "";
        dc.p0_2 emailErrorState = dc.j0_2.b(null);
        this.emailError = emailErrorState;
        this.emailErrorFlow = new dc.d0_2(emailErrorState);
        dc.p0_2 codeErrorState = dc.j0_2.b(null);
        this.codeError = codeErrorState;
        this.codeErrorFlow = new dc.d0_2(codeErrorState);
    }

    /**
     * Stores the code, clears any earlier code error, and switches the method to CODE.
     */
    public static final void requestCode(AuthCodeViewModel authCodeViewModel, String value, int countdown) {
        authCodeViewModel.getClass();
        authCodeViewModel.code = StringsKt.c0(value).toString();
        authCodeViewModel.codeError.i(null);
        // A countdown of zero or less starts nothing and leaves any running countdown job as it
        // is.
        if (countdown > 0) {
            ac.g1_2 job = authCodeViewModel.job;
            // The previous job is handled before a new one replaces it, so only one countdown job
            // is referenced at a time.
            if (job != null) {
                job.f(null);
            }
            authCodeViewModel.job = ac.z_2.p(ViewModelKt.getViewModelScope(authCodeViewModel), null, new CountdownCoroutine(countdown, authCodeViewModel, null, 3), 3);
        }
        authCodeViewModel.methodState.j(null, ResendClickHandler.CODE);
    }
}
