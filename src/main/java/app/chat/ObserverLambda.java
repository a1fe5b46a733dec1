package app.chat;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.peltato.console.R;
import com.peltato.console.presentation.account.AccountDeletedFragment;

/**
 * Back handlers of screens that must not go back to where they came from, selected by kind; they
 * are created enabled. 2: the account-deleted screen, where back leaves for the login screen like
 * its done button, since the screens behind it belonged to the deleted account.
 */
public final class ObserverLambda extends OnBackPressedCallback {
    public final int kind;
    public final Object screen;

    public ObserverLambda(Object screen, int kind) {
        super(true);
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 2:
                NavHostFragment.findNavController((AccountDeletedFragment) this.screen).navigate(R.id.action_global_login, null, null);
                return;
            default:
                throw new IllegalArgumentException("ObserverLambda: no case " + this.kind);
        }
    }
}
