package app.login;

/**
 * The server refused the sign-in with 401 naming 2FA: the account needs its second-factor code
 * before it can sign in (a {@link HubNoChange} of the sign-in view model's code flow).
 */
public final class DeleteReason implements HubNoChange {
    public static final DeleteReason INSTANCE = new DeleteReason();

    private DeleteReason() {
    }

    @Override
    public String toString() {
        return "SecondFactorRequired";
    }
}
