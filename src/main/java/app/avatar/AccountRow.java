package app.avatar;

/** A mention of the own account (one of its ids matches the mentioned ids): shown as "you". */
public final class AccountRow extends MentionLabel {
    public static final AccountRow YOU = new AccountRow();

    private AccountRow() {
    }

    @Override
    public String toString() {
        return "You";
    }
}
