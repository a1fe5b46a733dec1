/*
 * Handles clicks and text changes on the account-deletion screen through one Function1 class,
 * where the which code chosen at construction fixes the branch each instance runs. The branches
 * read the password, TOTP and email-code inputs from the fragment's view binding. They hand the
 * work to the fragment's view model through addPendingKey, setStep or requestEmailCode. The
 * default branch uses computeRequirements to pick the next step: password or TOTP verification
 * first, then an email code, otherwise a final confirmation sheet. Any branch that reads the
 * binding throws from checkNotNull if the fragment's binding is null when it runs.
 */
package app.account;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.avatar.ConfirmSheets;
import app.avatar.SendViewModel;
import app.chat.ChatActionLambda;
import app.chats.DeleteAccountFlow;
import app.ui.binding.DeleteAccountPageBinding;
import app.workspace.ConsoleActionCoroutine;
import kotlin.Pair;
import kotlin.Unit;
import com.peltato.console.R;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import androidx.navigation.NavController;
import androidx.core.os.BundleKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeleteAccountActions implements Function1 {
    public final DeleteAccountFragment fragment;
    /**
     * Selects the branch of invoke; values 0 through 7 each have a branch, and any other value
     * falls through to the default branch.
     */
    public final int which;

    public DeleteAccountActions(DeleteAccountFragment deleteAccountFragment, int which) {
        this.which = which;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        Editable text;
        Editable text2;
        DeleteAccountFragment deleteAccountFragment = this.fragment;
        switch (this.which) {
            case 0: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                SendViewModel sendViewModel = deleteAccountFragment.createViewModel();
                DeleteAccountPageBinding passwordBinding = (DeleteAccountPageBinding) deleteAccountFragment.binding;
                Intrinsics.checkNotNull(passwordBinding);
                text = passwordBinding.passwordInput.getText();
                String password = text != null ? text.toString() : null;
                // An input that the current requirements don't call for is sent as null, so text
                // left in a field that isn't needed is never submitted.
                String passwordArg = deleteAccountFragment.computeRequirements().needsPassword ? password : null;
                DeleteAccountPageBinding totpBinding = (DeleteAccountPageBinding) deleteAccountFragment.binding;
                Intrinsics.checkNotNull(totpBinding);
                text2 = totpBinding.totpInput.getText();
                String totp = text2 != null ? text2.toString() : null;
                String totpArg = deleteAccountFragment.computeRequirements().needsTotp ? totp : null;
                // The submission is registered under the key "delete", the same key that the
                // email-code submit in branch 3 uses.
                sendViewModel.addPendingKey("delete", new ConsoleActionCoroutine((Object) sendViewModel, (Object) passwordArg, (Object) totpArg, (Continuation) null, 10));
                return unit;
            }
            // Text-change branch: any edit to the code clears the previous code error and then
            // refreshes the button states.
            case 1: {
                String it = (String) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                deleteAccountFragment.createViewModel().codeError.setValue(null);
                deleteAccountFragment.updateButtonStates();
                return unit;
            }
            case 2: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                DeleteAccountViewModel deleteViewModel = deleteAccountFragment.createViewModel();
                // A new code is requested only once the resend countdown is at zero or below; taps
                // made earlier do nothing.
                if (((Number) deleteViewModel.resendSeconds.getValue()).intValue() <= 0) {
                    deleteViewModel.addPendingKey("code", new DeleteAccountFlow(deleteViewModel, true, null, 2));
                }
                return unit;
            }
            case 5: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                deleteAccountFragment.createViewModel().setStep(DeleteStep.BEFORE);
                return unit;
            }
            case 3: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                SendViewModel sendViewModel = deleteAccountFragment.createViewModel();
                DeleteAccountPageBinding pageBinding = (DeleteAccountPageBinding) deleteAccountFragment.binding;
                Intrinsics.checkNotNull(pageBinding);
                String code = pageBinding.codeInput.getCode();
                Intrinsics.checkNotNullParameter(code, "code");
                // The code is submitted only once it has at least six characters, so a tap with a
                // shorter code is a no-op.
                if (code.length() >= 6) {
                    sendViewModel.addPendingKey("delete", new ChatActionLambda(sendViewModel, code, null, 9));
                }
                return unit;
            }
            case 7: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                deleteAccountFragment.createViewModel().setStep(DeleteStep.FINAL);
                return unit;
            }
            case 6: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                // Opens the help page with the localized privacy title and the path "privacy" as
                // its navigation arguments.
                NavController navController = NavHostFragment.findNavController(deleteAccountFragment);
                Pair[] pairs = new Pair[2];
                String privacyTitle = deleteAccountFragment.getString(R.string.legal_privacy);
                Intrinsics.checkNotNullExpressionValue(privacyTitle, "getString(...)");
                pairs[0] = new Pair("title", privacyTitle);
                pairs[1] = new Pair("path", "privacy");
                navController.navigate(R.id.helpPageFragment, BundleKt.bundleOf(pairs), null);
                return unit;
            }
            case 4: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                deleteAccountFragment.selectWorkspace(null);
                return unit;
            }
            default: {
                View it = (View) arg;
                List reasons = DeleteAccountFragment.REASONS;
                Intrinsics.checkNotNullParameter(it, "it");
                // Password or TOTP verification takes priority over an email code, and the
                // confirmation sheet appears only when neither is needed. For example, needsTotp
                // and needsEmailCode both true lead to VERIFY, not to a code request.
                if (deleteAccountFragment.computeRequirements().needsPassword || deleteAccountFragment.computeRequirements().needsTotp) {
                    DeleteAccountViewModel deleteViewModel = deleteAccountFragment.createViewModel();
                    // The error and last submit from an earlier attempt are cleared before
                    // entering VERIFY, so the step opens without stale state.
                    deleteViewModel.deleteError.setValue(null);
                    deleteViewModel.lastSubmit.setValue(null);
                    deleteAccountFragment.createViewModel().setStep(DeleteStep.VERIFY);
                } else if (deleteAccountFragment.computeRequirements().needsEmailCode) {
                    // The code field is cleared only when the countdown has run out, but
                    // requestEmailCode is called in either case.
                    if (((Number) deleteAccountFragment.createViewModel().resendSecondsFlow.getValue()).intValue() <= 0) {
                        DeleteAccountPageBinding pageBinding = (DeleteAccountPageBinding) deleteAccountFragment.binding;
                        Intrinsics.checkNotNull(pageBinding);
                        pageBinding.codeInput.clear();
                    }
                    deleteAccountFragment.createViewModel().requestEmailCode();
                } else {
                    Context context = deleteAccountFragment.requireContext();
                    String title = deleteAccountFragment.getString(R.string.delete_confirm_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = deleteAccountFragment.getString(R.string.delete_final_sub);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String confirmLabel = deleteAccountFragment.getString(R.string.delete_account);
                    Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                    ConfirmSheets.showConfirmSheet(context, title, message, confirmLabel, true, deleteAccountFragment.getString(R.string.not_now), null, null, null, null, new androidx.lifecycle.x0_2(15, deleteAccountFragment), 960);
                }
                return unit;
            }
        }
    }
}
