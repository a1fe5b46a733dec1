/*
 * Applies SignInViewModel outcomes, with the constructor's id choosing the branch. Id 0 takes a
 * RegisterCodeResult and, only when a code is required, marks the code as sent and restarts the
 * resend countdown; it returns before the shared tail. Ids 1 to 4 and the default stop loading and
 * launch a completion action: SignInCompleted for 1 and 3, AuthFinished for the rest. Id 1 also
 * clears errorFlow, and the default also clears pendingLogin.
 */
package app.login;

import com.peltato.console.model.response.RegisterCodeResult;

import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import app.account.CountdownCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginResultHandler implements Function1 {
    public final int id;
    public final SignInViewModel viewModel;

    @Override // Function1
    public final Object invoke(Object arg) {
        switch (this.id) {
            case 0: {
                RegisterCodeResult registerCodeResult = (RegisterCodeResult) arg;
                Intrinsics.checkNotNullParameter(registerCodeResult, "result");
                // When no code is required, nothing in the view model changes.
                if (registerCodeResult.getRequired()) {
                    SignInViewModel signInViewModel = this.viewModel;
                    signInViewModel.codeSentFlow.setValue(Boolean.TRUE);
                    Integer resendInSec = registerCodeResult.getResendInSec();
                    // A missing resendInSec means 60; e.g. a value of 30 starts the countdown at
                    // 30.
                    int seconds = resendInSec != null ? resendInSec.intValue() : 60;
                    // Restart the resend countdown
                    Job countdownJob = signInViewModel.countdownJob;
                    // Any running countdown is cancelled before its replacement starts, so two
                    // countdowns never update the view model at once.
                    if (countdownJob != null) {
                        countdownJob.cancel(null);
                    }
                    // Launched in the view model's scope, so it ends with the view model; the new
                    // job replaces the stored one.
                    signInViewModel.countdownJob = BuildersKt.launch(ViewModelKt.getViewModelScope(signInViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountdownCoroutine(seconds, signInViewModel, null, 5));
                }
                return Unit.INSTANCE;
            }
            // The argument is ignored by ids 1 to 4 and the default.
            case 1:
                this.viewModel.setLoading(false);
                this.viewModel.errorFlow.setValue(null);
                SignInViewModel.launchAction(this.viewModel, SignInCompleted.INSTANCE);
                break;
            case 2:
                this.viewModel.setLoading(false);
                SignInViewModel.launchAction(this.viewModel, AuthFinished.INSTANCE);
                break;
            case 3:
                this.viewModel.setLoading(false);
                SignInViewModel.launchAction(this.viewModel, SignInCompleted.INSTANCE);
                break;
            case 4:
                this.viewModel.setLoading(false);
                SignInViewModel.launchAction(this.viewModel, AuthFinished.INSTANCE);
                break;
            default:
                this.viewModel.setLoading(false);
                // Only this branch drops pendingLogin before announcing AuthFinished.
                this.viewModel.pendingLogin = null;
                SignInViewModel.launchAction(this.viewModel, AuthFinished.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }

    public LoginResultHandler(SignInViewModel signInViewModel, int id) {
        this.id = id;
        this.viewModel = signInViewModel;
    }
}
