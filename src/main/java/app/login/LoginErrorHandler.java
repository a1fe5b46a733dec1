/*
 * Handles a failure reported as an integer status and an optional message. It always stops
 * loading, then either shows the message or, for status 401 with a message that mentions "2FA",
 * moves the view model to a Password sign-in step.
 */
package app.login;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;

public final class LoginErrorHandler implements Function2 {
    public final /* synthetic */ String email;
    public final /* synthetic */ String code;
    public final /* synthetic */ SignInViewModel viewModel;

    public LoginErrorHandler(SignInViewModel viewModel, String email, String code) {
        this.viewModel = viewModel;
        this.email = email;
        this.code = code;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int num = (Integer) p1;
        String str = (String) p2;
        SignInViewModel viewModel = this.viewModel;
        viewModel.setLoading(false);
        // The "2FA" match ignores case. (401, "2fa required") switches step; (401, null) sets a
        // null message; (403, "2FA") shows the text.
        if (num != 401 || str == null || !StringsKt.contains(str, "2FA", true)) {
            viewModel.messageFlow.setValue(str);
        } else {
            // The email is trimmed before it is stored, but the code is passed as it was captured.
            viewModel.setSignIn(new Password(StringsKt.trim(this.email).toString(), this.code));
        }
        return Unit.INSTANCE;
    }
}
