/*
 * Handles clicks on the authenticator screen, with kind choosing one of three actions for the
 * clicked View. Kind 0 clears the pending result stored on the previous navigation entry and
 * starts the "totp" action; kind 1 sets the view model's state to null; any other kind reads the
 * typed code from the input field and, when that state holds a TotpSetupResult, starts the "totp"
 * action with that result and the code. A null state makes the last branch do nothing.
 */
package app.account;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.model.response.TotpSetupResult;
import com.peltato.console.presentation.account.AuthenticatorFragment;

import app.avatar.ActionViewModel;
import app.chat.ChatActionLambda;
import app.chats.FlowViewModel;
import app.ui.binding.ChatInputBinding;
import app.workspace.ConsoleActionCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticatorClickHandler implements Function1 {
    /**
     * Fixed at construction; 0 and 1 pick their branches, and every other value takes the default
     * code-submit branch.
     */
    public final int kind;
    public final AuthenticatorFragment fragment;

    public AuthenticatorClickHandler(AuthenticatorFragment authenticatorFragment, int kind) {
        this.kind = kind;
        this.fragment = authenticatorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int branch = this.kind;
        View view = (View) obj;
        switch (branch) {
            case 0:
                // Throws if invoked with a null view, before anything else runs.
                Intrinsics.checkNotNullParameter(view, "it");
                AuthenticatorFragment authenticatorFragment = this.fragment;
                // Clears the pending page result on the previous back stack entry
                androidx.navigation.NavBackStackEntry previousEntry = androidx.navigation.fragment.NavHostFragment.findNavController(authenticatorFragment).getPreviousBackStackEntry();
                if (previousEntry != null) {
                    androidx.lifecycle.SavedStateHandle savedState = (androidx.lifecycle.SavedStateHandle) previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("you_page_result", null);
                    }
                }
                ActionViewModel actionViewModel = authenticatorFragment.createViewModel();
                actionViewModel.launchAction("totp", new ChatActionLambda(19, null, actionViewModel));
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                this.fragment.createViewModel().state.setValue(null);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                AuthenticatorFragment authenticatorFragment2 = this.fragment;
                FlowViewModel createViewModel = authenticatorFragment2.createViewModel();
                ViewBinding viewBinding = authenticatorFragment2.binding;
                // Throws when the fragment has no binding, for example once its view is destroyed.
                Intrinsics.checkNotNull(viewBinding);
                String obj2 = ((ChatInputBinding) viewBinding).inputField.getText().toString();
                Intrinsics.checkNotNullParameter(obj2, "code");
                TotpSetupResult totpSetupResult = (TotpSetupResult) createViewModel.state.getValue();
                // With no setup result in state, such as right after a null is stored, the entered
                // code is dropped.
                if (totpSetupResult != null) {
                    createViewModel.launchAction("totp", new ConsoleActionCoroutine(createViewModel, totpSetupResult, obj2, null, 17));
                }
                return Unit.INSTANCE;
        }
    }
}
