/*
 * Holds the scan sign-in screen state in a MutableStateFlow that starts at SignInIdle and is
 * exposed read-only as uiStateFlow. submit and reject act only when a fromSignIn token is set and
 * the state is an ApproveSigningIn that is not in progress; submit also needs afterAuth. submit
 * marks the state in progress and runs ApproveSignInTask under the name approve. reject cancels
 * pendingJob, switches to SignInCancelled and launches a ViewModelTask of kind 2 in the ViewModel
 * scope.
 */
package app.chat;

import androidx.lifecycle.ViewModelKt;

import app.avatar.SendViewModel;
import app.base.ApiError;
import app.ui.base.ApiFailure;
import app.base.ApiResult;
import app.base.ApiSuccess;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import kotlin.NoWhenBranchMatchedException;
import app.support2.UserSessionHolder;
import app.tasks.ViewModelTask;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import com.peltato.console.model.response.QrScanResult;

import java.io.IOException;

public final class ScanViewModel extends SendViewModel {
    /**
     * Scanned result that submit needs; while it is null, submit does nothing.
     */
    public QrScanResult afterAuth;
    public String fromSignIn;
    /**
     * Cancelled by reject before the state changes; a null value is skipped.
     */
    public Job pendingJob;
    public final UserSessionHolder repository;
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;

    public ScanViewModel(UserSessionHolder userSessionHolder) {
        this.repository = userSessionHolder;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(SignInIdle.INSTANCE);
        this.uiState = mutableStateFlow;
        this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableStateFlow);
    }

    // Maps an API result to a screen state; 404 and 409 have their own states.
    public static final PairTarget toUiState(ScanViewModel viewModel, ApiResult result) {
        // Worked cases: an ApiError with code 404 gives SignInExpired, 409 gives SignInUsed, and
        // any other code, such as 500, gives SignInFailed with the error message.
        if (result instanceof ApiError) {
            ApiError error = (ApiError) result;
            int code = error.code;
            if (code != 404) {
                if (code != 409) {
                    return new SignInFailed(error.message);
                }
                return SignInUsed.INSTANCE;
            }
            return SignInExpired.INSTANCE;
        }
        if (result instanceof ApiFailure) {
            // An IOException cause gives SignInOffline with no further handling; any other failure
            // is passed to handleError first and then becomes SignInCancelled.
            if (((ApiFailure) result).error instanceof IOException) {
                return SignInOffline.INSTANCE;
            }
            viewModel.handleError(result);
            return SignInCancelled.INSTANCE;
        }
        // ApiSuccess maps back to SignInIdle; any other kind of ApiResult throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof ApiSuccess)) {
            throw new NoWhenBranchMatchedException();
        }
        return SignInIdle.INSTANCE;
    }

    public final void submit() {
        String token = this.fromSignIn;
        if (token != null) {
            QrScanResult scanResult = this.afterAuth;
            if (scanResult != null) {
                MutableStateFlow mutableStateFlow = this.uiState;
                Object value = mutableStateFlow.getValue();
                ApproveSigningIn approveState = value instanceof ApproveSigningIn ? (ApproveSigningIn) value : null;
                if (approveState != null && !approveState.inProgress) {
                    // The in-progress state is written before the task starts, so a second tap
                    // sees inProgress true and returns without launching another approve.
                    ApproveSigningIn submitting = new ApproveSigningIn(scanResult, true);
                    mutableStateFlow.setValue(
submitting);
                    runAction("approve", new ApproveSignInTask(this, token, scanResult, null, 0));
                }
            }
        }
    }

    public final void reject() {
        String token = this.fromSignIn;
        if (token != null) {
            MutableStateFlow mutableStateFlow = this.uiState;
            Object value = mutableStateFlow.getValue();
            ApproveSigningIn approveState = value instanceof ApproveSigningIn ? (ApproveSigningIn) value : null;
            if (approveState != null && !approveState.inProgress) {
                Job job = this.pendingJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The cancelled state is set right away, and the rejection task is started
                // afterwards without being awaited.
                mutableStateFlow.setValue(
SignInCancelled.INSTANCE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelTask(this, token, null, 2));
            }
        }
    }
}
