/*
 * Two-argument callback whose behaviour depends on kind. For 0 it sends an attachment from a chat
 * fragment; otherwise it handles a sign-in response code and message.
 */
package app.chat3;

import com.peltato.console.presentation.chat.ChatFragment;

import app.login.GoogleAccount;
import app.login.GoogleCredential;
import app.login.SignInViewModel;

public final class ResultHandler implements kotlin.jvm.functions.Function2 {
    public final Object payload;
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            // Kind 0 expects payload to be an Ok holding the attachment, p0 a String and p1 a
            // Boolean. The fourth argument to sendAttachment is fixed at false.
            case 0:
                ((ChatFragment) this.target).createViewModel().sendAttachment((app.attachment.RawAttachment) ((Ok) this.payload).attachment, (String) p0, ((Boolean) p1).booleanValue(), false);
                return kotlin.Unit.INSTANCE;
            default:
                SignInViewModel signInViewModel = (SignInViewModel) this.target;
                GoogleAccount googleAccount = (GoogleAccount) this.payload;
                int intValue = ((Integer) p0).intValue();
                String str = (String) p1;
                // Loading is cleared for every outcome before the code is examined.
                signInViewModel.setLoading(false);
                if (intValue == 404) {
                    kotlinx.coroutines.flow.MutableStateFlow errorFlow = signInViewModel.errorFlow;
                    // getClass here only forces a null check on errorFlow.
                    errorFlow.getClass();
                    errorFlow.setValue(googleAccount);
                } else if (intValue != 401 || str == null || !kotlin.text.StringsKt.contains(str, "2FA", true)) {
                    signInViewModel.messageFlow.setValue(str);
                } else {
                    signInViewModel.setSignIn(new GoogleCredential(googleAccount.idToken, googleAccount.email));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
