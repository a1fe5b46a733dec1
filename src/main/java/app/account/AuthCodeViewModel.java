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
    public final kotlinx.coroutines.flow.StateFlow codeErrorFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow codeError;
    public String code;
    public String email = "";
    public final kotlinx.coroutines.flow.StateFlow emailErrorFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow emailError;
    public final kotlinx.coroutines.flow.MutableStateFlow methodFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow methodState;

    /** The step-up ticket the screen was opened with, sent with both email-change calls. */
    public String route;

    /** The address the account had before the change. */
    public String prevEmail = "";

    /** The address the account had before the change, under the name the screen's handler (EmailChangeHandler) compares with. */
    public String email2 = "";

    /** The new address a code was sent to, under the name the screen's collector (EmailChangeCollector) reads. */
    public String newEmail = "";

    /** [newEmail] masked (DateFormats.maskEmail), as the code and done steps show it. */
    public String maskedEmail = "";

    public AuthCodeViewModel(UserSessionHolder userSessionHolder) {
        this.authApi = userSessionHolder;
        kotlinx.coroutines.flow.MutableStateFlow methodStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ResendClickHandler.EMAIL);
        this.methodState = methodStateFlow;
        this.methodFlow = methodStateFlow;
        this.code = "";
        kotlinx.coroutines.flow.MutableStateFlow emailErrorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.emailError = emailErrorState;
        this.emailErrorFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(emailErrorState);
        kotlinx.coroutines.flow.MutableStateFlow codeErrorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.codeError = codeErrorState;
        this.codeErrorFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(codeErrorState);
    }

    /**
     * Stores the code, clears any earlier code error, and switches the method to CODE.
     */
    public static final void requestCode(AuthCodeViewModel authCodeViewModel, String value, int countdown) {
        authCodeViewModel.getClass();
        authCodeViewModel.code = StringsKt.trim(value).toString();
        authCodeViewModel.codeError.setValue(null);
        // A countdown of zero or less starts nothing and leaves any running countdown job as it
        // is.
        if (countdown > 0) {
            kotlinx.coroutines.Job job = authCodeViewModel.job;
            // The previous job is handled before a new one replaces it, so only one countdown job
            // is referenced at a time.
            if (job != null) {
                job.cancel(null);
            }
            authCodeViewModel.job = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(authCodeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CountdownCoroutine(countdown, authCodeViewModel, null, 3));
        }
        authCodeViewModel.methodState.setValue(ResendClickHandler.CODE);
    }
}
