package app.login;

import app.ui.bridge.StateFlowImpl;
import qb.Function2;
import cb.Unit;
import rb.Intrinsics;

/**
 * Error callbacks taking (code, message), selected by id. Every id except 0 clears loading, and
 * only the default branch reads code.
 */
public final class LoginErrorHandler2 implements Function2 {
    public final int id;
    public final SignInViewModel viewModel;

    @Override // qb.Function2
    public final Object invoke(Object code, Object message) {
        Integer integer = (Integer) code;
        switch (this.id) {
            case 0: {
                String str = (String) message;
                Intrinsics.e(str, "message");
                StateFlowImpl messageFlow = this.viewModel.messageFlow;
                messageFlow.j(null, str);
                break;
            }
            case 1: {
                String str2 = (String) message;
                SignInViewModel signInViewModel2 = this.viewModel;
                signInViewModel2.setLoading(false);
                // Id 1 clears any earlier error before showing the message.
                signInViewModel2.errorFlow.i(null);
                signInViewModel2.messageFlow.i(str2);
                break;
            }
            case 2: {
                String str3 = (String) message;
                SignInViewModel signInViewModel3 = this.viewModel;
                signInViewModel3.setLoading(false);
                signInViewModel3.messageFlow.i(str3);
                break;
            }
            default: {
                // This branch needs a non-null code because it is unboxed here.
                int intValue = integer;
                String str4 = (String) message;
                SignInViewModel signInViewModel5 = this.viewModel;
                signInViewModel5.setLoading(false);
                StateFlowImpl codeFlow = signInViewModel5.codeFlow;
                // A 401 mentioning 2FA means a second factor is required
                Object codeResult = intValue == 401 && str4 != null && zb.k_2.A(str4, "2FA", true) ? DeleteReason.INSTANCE : new ErrorMessage(str4);
                // Any other failure, including a null message, becomes an ErrorMessage carrying
                // the text.
                codeFlow.j(null, codeResult);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public LoginErrorHandler2(SignInViewModel signInViewModel, int id) {
        this.id = id;
        this.viewModel = signInViewModel;
    }
}
