/*
 * Click listener for the authenticator screen whose action is fixed by the index given at
 * construction. Index 0 navigates up from the fragment's nav host. Any other index copies the TOTP
 * secret from the view model's current state to the clipboard and shows a short confirmation
 * toast.
 */
package app.account;

import android.content.Context;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.response.TotpSetupResult;
import com.peltato.console.presentation.account.AuthenticatorFragment;

import app.avatar.ChatUtilsKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticatorClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 navigates up, any other value copies the secret.
     */
    public final int index;
    public final AuthenticatorFragment fragment;

    public AuthenticatorClickListener(AuthenticatorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                break;
            default:
                AuthenticatorFragment authenticatorFragment = this.fragment;
                // Reads the state's current value without waiting, so a click before any setup
                // result arrives does nothing.
                TotpSetupResult totpSetupResult = (TotpSetupResult) authenticatorFragment.createViewModel().uiState.getValue();
                if (totpSetupResult != null) {
                    String secret = totpSetupResult.getSecret();
                    // A result with no secret is also skipped, so no toast appears.
                    if (secret != null) {
                        ChatUtilsKt.copyToClipboard(authenticatorFragment.requireContext(), secret, true);
                        Context contextRequireContext = authenticatorFragment.requireContext();
                        String string = authenticatorFragment.getString(R.string.settings_secret_copied);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ChatUtilsKt.showToast(contextRequireContext, string);
                    }
                }
                break;
        }
    }
}
