/*
 * Implements two no-argument actions for the sign-in history screen, picked by an index fixed at
 * construction. Index 0 navigates to the secure-account destination. Any other index asks the
 * screen's view model for the next page of history, but only when the current state allows it.
 */
package app.account;

import androidx.navigation.fragment.NavHostFragment;
import com.peltato.console.R;
import com.peltato.console.presentation.account.SignInHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class SignInHistoryAction implements Function0 {
    public final int actionIndex;
    public final SignInHistoryFragment fragment;

    public SignInHistoryAction(SignInHistoryFragment signInHistoryFragment, int i) {
        this.actionIndex = i;
        this.fragment = signInHistoryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                // The null arguments pass no bundle and no navigation options; Unit is returned to
                // satisfy Function0.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.secureAccountFragment, null, null);
                return Unit.INSTANCE;
            default:
                // The view model is fetched on each invoke, and its state flow supplies the paging
                // cursor and flags read below.
                SignInHistoryViewModel viewModel = this.fragment.createViewModel();
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel.state;
                SignInHistoryState signInHistoryState = (SignInHistoryState) stateFlow.getValue();
                String nextBefore = signInHistoryState.nextBefore;
                // Load the next page only when idle, already loaded and a cursor is present
                if (!signInHistoryState.loading && signInHistoryState.loaded && nextBefore != null) {
                    stateFlow.setValue(SignInHistoryState.copy$default(signInHistoryState, true, false, false, 23));
                    Job job = viewModel.job;
                    // Cancels any earlier load before starting a new one, so a previous request
                    // cannot keep running alongside the new one.
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The new job is stored so the next call can cancel it, and the captured
                    // cursor nextBefore goes to the coroutine body together with the view model.
                    viewModel.job = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new androidx.lifecycle.p0_2(viewModel, nextBefore, null, 9));
                }
                return Unit.INSTANCE;
        }
    }
}
