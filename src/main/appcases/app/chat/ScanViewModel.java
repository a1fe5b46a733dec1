package app.chat;

import app.avatar.SendViewModel;
import kotlinx.coroutines.Job;
import app.support2.UserSessionHolder;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import com.peltato.console.model.response.QrScanResult;

/**
 * The app's part of src/main/java/app/chat/ScanViewModel.java: its state (the scanned code, the
 * scanned request, the screen state and the running job). The original's other members
 * (toUiState, submit, reject, with their lambdas ApproveSignInTask and ViewModelTask, which the
 * tree does not hold) repeat the Kotlin functions of
 * com/peltato/console/presentation/scan/ScanViewModelCalls.kt (failureState, confirm, cancel),
 * the copy WebSignInFragment calls; the original stays in the tree, out of the build.
 *
 * Drives the QR sign-in approval screen; token and scanResult must both be set before submit
 * can do anything. (The original names them fromSignIn and afterAuth; its screen's Java,
 * WebSignInAction, reads them as token and scanResult, the names kept here.)
 */
public final class ScanViewModel extends SendViewModel {
    public QrScanResult scanResult;
    public String token;
    public Job pendingJob;
    public final UserSessionHolder repository;
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    /** The signed-in user, shown as the account the browser will be signed in to. */
    public final ScanSession session;

    public ScanViewModel(UserSessionHolder userSessionHolder) {
        this.repository = userSessionHolder;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(SignInIdle.INSTANCE);
        this.uiState = mutableStateFlow;
        this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlow);
        this.session = new ScanSession(userSessionHolder.userRepository, androidx.lifecycle.ViewModelKt.getViewModelScope(this));
    }

    /**
     * Runs block (a suspend lambda: a Function1 of its continuation) as the screen's job under
     * key, replacing any job still running; the retry of a scan (WebSignInAction) calls it.
     */
    public final void launch(String key, kotlin.jvm.functions.Function1 block) {
        com.peltato.console.presentation.scan.ScanViewModelCallsKt.launchJob(this, key, block);
    }

    /** POST auth/qr/approve for the request on screen (ScanViewModelCalls.confirm). */
    public final void approve() {
        com.peltato.console.presentation.scan.ScanViewModelCallsKt.confirm(this);
    }
}
