package app.account;

import android.view.View;

import com.peltato.console.presentation.account.AuthenticatorOffFragment;

import app.totp.AuthenticatorOffViewModel;
import app.totp.DisableTotpBlock;

/**
 * The mode picks the action: 0 reacts to a code edit, and any other value submits. Both paths
 * return kotlin.Unit.INSTANCE.
 */
public final class AuthenticatorOffClickHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final AuthenticatorOffFragment fragment;

    public AuthenticatorOffClickHandler(AuthenticatorOffFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                {
                    // Code text changed
                    fragment.error.setVisibility(View.GONE);
                    fragment.updateButtonStates();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Submit is only sent for a complete six-digit code
                    if (fragment.boxes.getCode().length() == 6) {
                        fragment.error.setVisibility(View.GONE);
                        AuthenticatorOffViewModel viewModel = (AuthenticatorOffViewModel) fragment.viewModelLazy.getValue();
                        String code = fragment.boxes.getCode();
                        // The "totp_off" key is the one the screen's collector matches to leave
                        // the screen.
                        viewModel.launchAction("totp_off", new DisableTotpBlock(viewModel, code, null, 0));
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
