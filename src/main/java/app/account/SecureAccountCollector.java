/*
 * Flow collector for the secure-account screen, with the flow it serves chosen by its index. Index
 * 0 takes a pair of flags (enabled, signing out) and updates the buttons and progress bar in the
 * fragment's binding. Any other index passes a UiEvent to handleEffect. When that returns
 * "secure", it navigates either to change password or to forgot password, depending on whether the
 * user has a password set.
 */
package app.account;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.SecureAccountFragment;

import app.auth.UiMappingFunction;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.ui.binding.LoadingBarBinding;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.core.os.BundleKt;

public final class SecureAccountCollector implements FlowCollector {
    /**
     * 0 selects the pair-of-flags handling; any other value handles UiEvents.
     */
    public final int index;
    public final SecureAccountFragment fragment;

    public SecureAccountCollector(SecureAccountFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.index) {
            case 0:
                Pair pair = (Pair) value;
                // The pair must hold two non-null Booleans; unboxing a null throws.
                boolean enabled = (Boolean) pair.getFirst();
                boolean signingOut = (Boolean) pair.getSecond();
                SecureAccountFragment secureAccountFragment = this.fragment;
                ViewBinding viewBinding = secureAccountFragment.binding;
                // Throws if the binding is null, so values must only arrive while the fragment's
                // view exists.
                Intrinsics.checkNotNull(viewBinding);
                ((LoadingBarBinding) viewBinding).secondaryButton.setEnabled(enabled && !signingOut);
                ViewBinding viewBinding2 = secureAccountFragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((LoadingBarBinding) viewBinding2).secondaryButton.setText(signingOut ? R.string.device_signing_out : R.string.secure_account_action);
                ViewBinding viewBinding3 = secureAccountFragment.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((LoadingBarBinding) viewBinding3).primaryButton.setEnabled(!signingOut);
                ViewBinding viewBinding4 = secureAccountFragment.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((LoadingBarBinding) viewBinding4).progressBar.setVisibility(signingOut ? 0 : 8);
                break;
            default:
                UiEvent effect = (UiEvent) value;
                SecureAccountFragment secureAccountFragment2 = this.fragment;
                // Only a "secure" result from handleEffect leads to navigation; any other result
                // does nothing here.
                if (Intrinsics.areEqual(ChatUtilsKt.handleEffect(secureAccountFragment2, effect), "secure")) {
                    androidx.navigation.NavOptions navOptionsBuild = androidx.navigation.NavOptionsBuilderKt.navOptions(navOptionsBuilder -> {
                        // Both destinations share these options, which pop the back stack up to
                        // the secure-account destination, configured by the function passed in.
                        navOptionsBuilder.popUpTo(R.id.secureAccountFragment, (kotlin.jvm.functions.Function1) new UiMappingFunction(11));
                        return kotlin.Unit.INSTANCE;
                    });
                    User userInfo = (User) secureAccountFragment2.getViewModel().uiState.getValue();
                    // A null user is treated like one with a password and goes to change password;
                    // only a loaded user without a password goes to forgot password.
                    if (userInfo == null || userInfo.getPasswordSet()) {
                        NavHostFragment.findNavController(secureAccountFragment2).navigate(R.id.changePasswordFragment, (android.os.Bundle) null, navOptionsBuild);
                    } else {
                        androidx.navigation.NavController navController = NavHostFragment.findNavController(secureAccountFragment2);
                        // The user's email is passed under the key "email" for the forgot-password
                        // screen.
                        Pair[] pairArr = {new Pair("email", userInfo.getEmail())};
                        navController.navigate(R.id.forgotPasswordFragment, BundleKt.bundleOf(pairArr), navOptionsBuild);
                    }
                }
                break;
        }

        // Returns Unit directly, so the collector never suspends.
        return Unit.INSTANCE;
    }
}
