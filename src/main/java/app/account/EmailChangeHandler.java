/*
 * Bundles the email change screen's handlers into one Function1, with $r8$classId choosing the
 * branch; no branch reads the argument. Branch 0 validates the typed address and asks the view
 * model to send a code, and branch 1 clears the code error and calls the fragment's v0. Branch 2
 * submits the entered code once it is long enough, branch 3 sends again to the address held in the
 * view model's code field, and any other id navigates up.
 */
package app.account;

import android.text.Editable;
import android.util.Patterns;

import com.peltato.console.R;
import com.peltato.console.presentation.account.EmailChangeFragment;

import app.auth.AuthFlowContinuation;
import app.chat.ChatActionLambda;
import app.avatar.SendViewModel;
import app.login.Message;
import app.ui.binding.EmailChangeBinding;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

// One class for several handlers of the email change screen, chosen by $r8$classId.
public final class EmailChangeHandler implements Function1 {
    public final int $r8$classId;
    public final EmailChangeFragment fragment;

    public EmailChangeHandler(EmailChangeFragment emailChangeFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = emailChangeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                EmailChangeFragment emailChangeFragment = this.fragment;
                ViewBinding viewBinding = emailChangeFragment.binding;
                Editable text = ((EmailChangeBinding) viewBinding).g.getText();
                // A null Editable becomes an empty string, and trim strips surrounding whitespace
                // so a stray space does not fail the pattern; an empty result fails the match and
                // shows the invalid email error.
                String str = text != null ? text.toString() : null;
                String strC0 = StringsKt.trim(str == null ? "" : str).toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(strC0).matches()) {
                    emailChangeFragment.createViewModel().emailError.setValue(new Message(emailChangeFragment.getString(R.string.error_invalid_email)));
                } else if (StringsKt.equals(strC0, emailChangeFragment.createViewModel().email2, true)) {
                    emailChangeFragment.createViewModel().emailError.setValue(new Message(emailChangeFragment.getString(R.string.email_same)));
                } else {
                    // A different address than the last one a code went to: reset the entered code.
                    if (!StringsKt.equals(strC0, emailChangeFragment.createViewModel().code, true)) {
                        ViewBinding viewBinding2 = emailChangeFragment.binding;
                        ((EmailChangeBinding) viewBinding2).f.b();
                    }
                    AuthCodeViewModel authCodeViewModelCreateViewModel = emailChangeFragment.createViewModel();
                    // Branch 3 makes the same call with true instead of false as the first
                    // argument.
                    authCodeViewModelCreateViewModel.k("send", new AuthFlowContinuation(false, authCodeViewModelCreateViewModel, strC0, null));
                }
                return Unit.INSTANCE;
            case 1:
                EmailChangeFragment emailChangeFragment2 = this.fragment;
                emailChangeFragment2.createViewModel().codeError.setValue(null);
                emailChangeFragment2.v0();
                return Unit.INSTANCE;
            case 2:
                EmailChangeFragment emailChangeFragment3 = this.fragment;
                SendViewModel sendViewModelCreateViewModel = emailChangeFragment3.createViewModel();
                ViewBinding viewBinding3 = emailChangeFragment3.binding;
                String code = ((EmailChangeBinding) viewBinding3).f.getCode();
                // Codes shorter than six characters are dropped without any message; for example,
                // a five-character code sends nothing, while a six-character one calls k with the
                // confirm action.
                if (code.length() >= 6) {
                    sendViewModelCreateViewModel.k("confirm", new ChatActionLambda(sendViewModelCreateViewModel, code, null, 11));
                }
                return Unit.INSTANCE;
            case 3:
                EmailChangeFragment emailChangeFragment4 = this.fragment;
                AuthCodeViewModel authCodeViewModelCreateViewModel2 = emailChangeFragment4.createViewModel();
                // The address comes from the view model's code field, the same field branch 0
                // compares new input against, not from the input box.
                String email = emailChangeFragment4.createViewModel().code;
                authCodeViewModelCreateViewModel2.k("send", new AuthFlowContinuation(true, authCodeViewModelCreateViewModel2, email, null));
                return Unit.INSTANCE;
            default:
                // Every id other than 0 to 3 lands here.
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
