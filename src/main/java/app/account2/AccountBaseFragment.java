package app.account2;

import android.os.Bundle;

/** The account pages' navigation under the name the pairing screen's actions call it by; see {@link BaseConnectionFragment}. */
public final class AccountBaseFragment {
    private AccountBaseFragment() {
    }

    /** Opens {@code destinationId}; {@code mask} as in {@link BaseConnectionFragment#navigate$default}. */
    public static void navigate$default(BaseConnectionFragment fragment, int destinationId, Bundle bundle, int mask) {
        BaseConnectionFragment.navigate$default(fragment, destinationId, bundle, mask);
    }
}
