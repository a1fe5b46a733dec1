package app.chatdata;

/**
 * How the chat's account looks to the chat details screen ({@link app.chat2.AccountStateMapper#stateOf}):
 * {@link #READY}, or an {@link AccountIssue} that names what fixes it.
 */
public interface AccountState {
    /** The account needs no action. */
    AccountState READY = new AccountState() {
        @Override
        public String toString() {
            return "AccountState.READY";
        }
    };
}
