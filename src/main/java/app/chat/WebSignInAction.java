/*
 * Zero-argument callback bound to a sign-in fragment, where index picks the action it runs. The
 * renderer assigns 0 to the done state, 1 to expired, 2 to used, 3 to offline, 4 to cancelled and
 * 5 to errors. Indexes 0 and 4 leave the screen, 3 retries, and every other index goes back to
 * scanning.
 */
package app.chat;

import com.peltato.console.model.response.QrScanResult;
import com.peltato.console.presentation.scan.WebSignInFragment;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebSignInAction implements Function0 {
    public final int index;
    public final WebSignInFragment fragment;

    public WebSignInAction(WebSignInFragment webSignInFragment, int i) {
        this.index = i;
        this.fragment = webSignInFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        WebSignInFragment webSignInFragment = this.fragment;
        switch (this.index) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(webSignInFragment).navigateUp();
                return unit;
            case 1:
                WebSignInFragment.navigateToScan(webSignInFragment);
                return unit;
            case 2:
                WebSignInFragment.navigateToScan(webSignInFragment);
                return unit;
            case 3:
                // Retry prefers an already scanned request: it shows the confirm pane again with
                // confirming false and calls approve; otherwise it restarts the scan from the
                // stored token.
                ScanViewModel createViewModel = webSignInFragment.createViewModel();
                MutableStateFlow mutableStateFlow = createViewModel.uiState;
                QrScanResult qrScanResult = createViewModel.scanResult;
                if (qrScanResult == null) {
                    String str = createViewModel.token;
                    // With neither a scan result nor a token, the retry does nothing and the
                    // current pane stays.
                    if (str != null) {
                        mutableStateFlow.getClass();
                        // Loading is set before the launch so the spinner shows while the scan job
                        // runs.
                        mutableStateFlow.setValue(SignInLoading.INSTANCE);
                        createViewModel.launch("scan", new ChatActionLambda(createViewModel, str, null, 0));
                    }
                } else {
                    ConfirmState confirmState = new ConfirmState(qrScanResult, false);
                    mutableStateFlow.getClass();
                    mutableStateFlow.setValue(confirmState);
                    createViewModel.approve();
                }
                return unit;
            case 4:
                androidx.navigation.fragment.NavHostFragment.findNavController(webSignInFragment).navigateUp();
                return unit;
            default:
                WebSignInFragment.navigateToScan(webSignInFragment);
                return unit;
        }
    }
}
