/*
 * Handles five LoginCodeFragment callbacks in one Function1, with the id fixed at construction
 * choosing the branch. Id 0 handles Next on the email step: it reads the email field, clears the
 * code boxes when no code was sent to that address, then either moves to the code step or starts a
 * tracked "request" job that requests a code. Ids 1 and 2 take the code string, 3 verifies what
 * the boxes hold on a press, and any other id runs a tracked resend. Ids 0 and 3 read the
 * fragment's binding, so they need the view to exist.
 */
package app.login;

import android.text.Editable;
import android.view.View;

import com.peltato.console.presentation.login.LoginCodeFragment;

import java.util.Set;

import app.auth.ResendCodeCoroutine;
import app.avatar.SendViewModel;
import app.ui.binding.LoginCodeBinding;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class LoginCodeClickHandler implements Function1 {
    /**
     * Branch selector; values other than 0 to 3 all fall to the resend branch.
     */
    public final int id;
    public final LoginCodeFragment this$0;

    @Override // Function1
    public final Object invoke(Object arg) {
        switch (this.id) {
            case 0:
                View view = (View) arg;
                Intrinsics.checkNotNullParameter(view, "it");
                LoginCodeFragment loginCodeFragment = this.this$0;
                ViewBinding viewBinding = loginCodeFragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                Editable text = ((LoginCodeBinding) viewBinding).etEmail.getText();
                // A null Editable becomes the empty string, so isCodeSentTo always gets a non-null
                // address.
                String string = text != null ? text.toString() : null;
                if (string == null) {
                    string = "";
                }
                // Digits typed for another address are cleared before a new request is made; when
                // the address matches, the boxes keep their input.
                if (!loginCodeFragment.createViewModel().isCodeSentTo(string)) {
                    ViewBinding viewBinding2 = loginCodeFragment.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ((LoginCodeBinding) viewBinding2).codeBoxes.reset();
                }
                PairTarget pairTarget = loginCodeFragment.createViewModel();
                if (pairTarget.isCodeSentTo(string)) {
                    // Go straight to the code step unless a code request is still running
                    Set pending = (Set) pairTarget.pendingActions.getValue();
                    if (!pending.contains("request")) {
                        pairTarget.emailError.setValue(null);
                        MutableStateFlow stepFlow = pairTarget.step;
                        stepFlow.setValue(SignInOffline.CODE);
                    }
                } else {
                    // Uses the same "request" key that the pending check above reads and that the
                    // resend branch uses, so a running request or resend blocks the direct step
                    // switch.
                    pairTarget.runTracked("request", new RequestCodeLambda(pairTarget, string, null, 0));
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            // Any change to the code clears the shown code error and re-evaluates the buttons; the
            // string is only null-checked.
            case 1:
                Intrinsics.checkNotNullParameter((String) arg, "it");
                this.this$0.createViewModel().codeError.setValue(null);
                this.this$0.updateButtons();
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            // The completed code arrives as the argument and is passed straight to verification.
            case 2:
                String str = (String) arg;
                Intrinsics.checkNotNullParameter(str, "it");
                this.this$0.createViewModel().verifyCode(str);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            // Verify button: the code is read from the boxes at press time rather than taken from
            // the argument.
            case 3:
                Intrinsics.checkNotNullParameter((View) arg, "it");
                PairTarget pairTargetCreateViewModel = this.this$0.createViewModel();
                ViewBinding viewBinding3 = this.this$0.binding;
                Intrinsics.checkNotNull(viewBinding3);
                pairTargetCreateViewModel.verifyCode(((LoginCodeBinding) viewBinding3).codeBoxes.getCode());
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            // Resend: queued under the "request" key, so it shares its pending state with the code
            // request above.
            default:
                Intrinsics.checkNotNullParameter((View) arg, "it");
                SendViewModel sendViewModelCreateViewModel = this.this$0.createViewModel();
                sendViewModelCreateViewModel.runTracked("request", new ResendCodeCoroutine(8, null, sendViewModelCreateViewModel));
                Unit unit6 = Unit.INSTANCE;
                return unit6;
        }
    }

    /**
     * id selects the branch in invoke; the fragment is held for the lifetime of this callback.
     */
    public LoginCodeClickHandler(LoginCodeFragment loginCodeFragment, int id) {
        this.id = id;
        this.this$0 = loginCodeFragment;
    }
}
