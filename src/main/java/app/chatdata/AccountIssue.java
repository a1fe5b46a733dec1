package app.chatdata;

import app.chat2.ConnectAction;
import app.chat2.Needed;
import java.util.Objects;

/**
 * The chat's account needs an action before the invite link can load: what to do ({@link #kind}),
 * the message (a string resource taking the account name) and the account's name (null when unknown).
 * The screen's view of {@link Needed}.
 */
public final class AccountIssue implements AccountState {
    /** What fixes the account, in the order the screen switches on: wait (no button), reconnect, scan the QR code. */
    public enum Kind { WAIT, RECONNECT, SCAN }

    public final Kind kind;
    public final int messageRes;
    public final String accountName;

    public AccountIssue(Kind kind, int messageRes, String accountName) {
        this.kind = kind;
        this.messageRes = messageRes;
        this.accountName = accountName;
    }

    /** The issue for an account that needs [needed]. */
    public static AccountIssue of(Needed needed) {
        Kind kind;
        if (needed.kind == ConnectAction.RECONNECT) {
            kind = Kind.RECONNECT;
        } else if (needed.kind == ConnectAction.SCAN) {
            kind = Kind.SCAN;
        } else {
            kind = Kind.WAIT;
        }
        return new AccountIssue(kind, needed.text, needed.who);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountIssue)) return false;
        AccountIssue issue = (AccountIssue) other;
        return kind == issue.kind && messageRes == issue.messageRes && Objects.equals(accountName, issue.accountName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, messageRes, accountName);
    }

    @Override
    public String toString() {
        return "AccountIssue(kind=" + kind + ", messageRes=" + messageRes + ", accountName=" + accountName + ")";
    }
}
