/*
 * Routes (code, message) results into SignInViewModel's flows, with the id chosen at construction
 * picking the handling. Id 0 only publishes a message that must be non-null; ids 1 and 2 stop
 * loading and publish the message, which may be null, with id 1 also clearing errorFlow. Any other
 * id stops loading and sets codeFlow to either DeleteReason.INSTANCE or an ErrorMessage built from
 * the message.
 */
package app.login;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginErrorHandler2 implements Function2 {
    public final int id;
    public final SignInViewModel viewModel;

    @Override // Function2
    public final Object invoke(Object code, Object message) {
        // The code is unboxed only in the default branch, so only that branch fails on a null
        // code.
        Integer integer = (Integer) code;
        switch (this.id) {
            case 0: {
                String str = (String) message;
                Intrinsics.checkNotNullParameter(str, "message");
                MutableStateFlow messageFlow = this.viewModel.messageFlow;
                messageFlow.setValue(str);
                break;
            }
            case 1: {
                String str2 = (String) message;
                SignInViewModel signInViewModel2 = this.viewModel;
                signInViewModel2.setLoading(false);
                signInViewModel2.errorFlow.setValue(null);
                signInViewModel2.messageFlow.setValue(str2);
                break;
            }
            case 2: {
                String str3 = (String) message;
                SignInViewModel signInViewModel3 = this.viewModel;
                signInViewModel3.setLoading(false);
                signInViewModel3.messageFlow.setValue(str3);
                break;
            }
            default: {
                // Unboxing throws a NullPointerException if the code is null.
                int intValue = integer;
                String str4 = (String) message;
                SignInViewModel signInViewModel5 = this.viewModel;
                signInViewModel5.setLoading(false);
                MutableStateFlow codeFlow = signInViewModel5.codeFlow;
                // A 401 mentioning 2FA means a second factor is required
                Object codeResult = intValue == 401 && str4 != null && StringsKt.contains(str4, "2FA", true) ? DeleteReason.INSTANCE : new ErrorMessage(str4);
                // e.g. 401 with "Enable 2fa" matches because the search ignores case, giving
                // DeleteReason; 403, or 401 with a null message, gives ErrorMessage holding the
                // message.
                codeFlow.setValue(codeResult);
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
