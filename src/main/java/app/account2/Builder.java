package app.account2;

import android.os.Bundle;

/** The account pages' navigation arguments under the name BaseConnectionFragment builds them by; see {@link ChatTimeUtils#createAccountArgs}. */
public final class Builder {
    private Builder() {
    }

    /** The arguments of an account page: the account's id under "account_id". */
    public static Bundle createAccountArgs(String accountId) {
        return ChatTimeUtils.createAccountArgs(accountId);
    }
}
