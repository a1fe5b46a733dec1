/*
 * Turns an account record into the connect state the UI shows. The result is either nothing to do,
 * or a Needed value carrying an action (reconnect, wait or scan), a string resource for the
 * message and the account's trimmed label. toUiState does the mapping by status, and stateOf
 * narrows its result to the chat details screen's AccountState.
 */
package app.chat2;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AccountStateMapper {

    /** {@link #toUiState} as the chat details screen reads it: {@link app.chatdata.AccountState#READY} or the account's issue. */
    public static app.chatdata.AccountState stateOf(WaAccount waAccount) {
        UiState state = toUiState(waAccount);
        return state instanceof Needed ? app.chatdata.AccountIssue.of((Needed) state) : app.chatdata.AccountState.READY;
    }

    /**
     * A null account counts as nothing to do. The label is the raw label trimmed, or null when it
     * is missing or blank: "  Shop " gives "Shop" and "   " gives null.
     */
    public static UiState toUiState(WaAccount waAccount) {
        if (waAccount == null) {
            return ConnectNone.INSTANCE;
        }
        String status = waAccount.getStatus();
        Boolean active = waAccount.getActive();
        String rawLabel = waAccount.getRawLabel();
        String label = null;
        if (rawLabel != null) {
            String trim = StringsKt.trim(rawLabel).toString();
            if (trim.length() > 0) {
                label = trim;
            }
        }
        WaAccountStatus from = WaAccountStatus.Companion.from(status);
        switch (from) {
            case READY:
                // Only an explicit false marks a ready account as lacking a live session; a null
                // active flag passes as ready.
                if (Intrinsics.areEqual(active, Boolean.FALSE)) {
                    return new Needed(ConnectAction.RECONNECT, R.string.connect_no_live_session, label);
                }
                return ConnectNone.INSTANCE;
            case DISCONNECTED:
            case FAILED:
                return new Needed(ConnectAction.RECONNECT, R.string.connect_disconnected, label);
            // Pending and unknown statuses ask for no action, just like a ready account.
            case PENDING:
            case UNKNOWN:
                return ConnectNone.INSTANCE;
            case INITIALIZING:
            case AUTHENTICATED:
                return new Needed(ConnectAction.WAIT, R.string.connect_connecting, label);
            case QR_PENDING:
            case LOGGED_OUT:
                return new Needed(ConnectAction.SCAN, R.string.connect_not_linked, label);
            // A status not listed above throws here rather than falling back to some state.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
