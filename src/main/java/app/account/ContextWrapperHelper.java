package app.account;

import app.util.holder.MultiTypeHolder;

/**
 * Adds nothing to SignOutDeviceViewModel; it only passes the holder through.
 */
public final class ContextWrapperHelper extends SignOutDeviceViewModel {
    public ContextWrapperHelper(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
    }

    // --- The "secure my account" screen's state (SecureAccountFragment, its observers). ---

    /** The signed-in user (auth/me as the session holds it), null while signed out. */
    public final kotlinx.coroutines.flow.StateFlow uiState =
            SecureAccountFlowsKt.secureAccountUser((app.auth.AuthRepository) getAppContainer().first, androidx.lifecycle.ViewModelKt.getViewModelScope(this));

    /** Whether the secure action can run: a user is signed in. */
    public final kotlinx.coroutines.flow.StateFlow accountState =
            SecureAccountFlowsKt.secureAccountEnabled(uiState, androidx.lifecycle.ViewModelKt.getViewModelScope(this));

    /** The keys of the actions in flight ("secure" while the account is being secured). */
    public final kotlinx.coroutines.flow.StateFlow loadState = pendingKeysFlow;

    /** The one-off effects (messages, "secure" when done). */
    public final kotlinx.coroutines.flow.Flow events = effectFlow;
}

