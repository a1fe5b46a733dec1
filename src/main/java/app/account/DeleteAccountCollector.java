/*
 * Pushes the delete-account screen's state into its views. Each instance is bound by caseId to one
 * flow, and emit casts the emitted value to that flow's type and updates the matching part of
 * DeleteAccountFragment's binding. The cases cover the blocked-subscription notice, the list of
 * workspaces blocking deletion, the code, email-code and password errors, the resend countdown,
 * which step panel is shown, the verify-section refresh and the final workspace count, plus the
 * effect that completes deletion. Every branch does its work before returning Unit, so emit never
 * suspends; a value of the wrong type for the caseId fails with ClassCastException.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.base.LoginViewModel;
import app.base.SessionStarter;
import app.ui.handlers.ActionLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import com.peltato.console.R;
import com.peltato.console.databinding.DeleteAccountBinding;
import com.peltato.console.model.response.DeleteBlocker;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import androidx.navigation.NavOptions;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import java.util.List;
import java.util.Set;

public final class DeleteAccountCollector implements FlowCollector {
    /**
     * Selects the branch of emit: values 0 to 9 have their own case, and any other value uses the
     * default branch, which expects a List.
     */
    public final int caseId;
    public final DeleteAccountFragment fragment;

    public DeleteAccountCollector(DeleteAccountFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = this.caseId;
        Integer stepNumber = null;
        Unit unit = Unit.INSTANCE;
        DeleteAccountFragment fragment = this.fragment;
        switch (i) {
            case 0:
                String blockedSub = (String) value;
                TextView tvBlockedSub = DeleteAccountFragment.getBinding(fragment).tvBlockedSub;
                // A blank or whitespace-only text falls back to the default blocked-subscription
                // string, so the notice is not left looking empty.
                if (kotlin.text.StringsKt.isBlank(blockedSub)) {
                    blockedSub = fragment.getString(R.string.delete_blocked_sub);
                    Intrinsics.checkNotNullExpressionValue(blockedSub, "getString(...)");
                }
                tvBlockedSub.setText(blockedSub);
                return unit;
            case 1:
                List blockers = (List) value;
                // Clearing first makes each emission rebuild the list from scratch instead of
                // appending rows to those from an earlier emission.
                DeleteAccountFragment.getBinding(fragment).layoutBlockers.removeAllViews();
                for (DeleteBlocker deleteBlocker : (List<DeleteBlocker>) blockers) {
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    ViewBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ViewGroup container = ((DeleteAccountBinding) binding).layoutBlockers;
                    // The row is inflated with attachToRoot false and added by hand, so it is
                    // already in the container before its children are checked.
                    View itemView = inflater.inflate(R.layout.item_delete_blocker, container, false);
                    container.addView(itemView);
                    // missingId always holds the ID being looked up next, so if any lookup returns
                    // null the exception below names the first missing child.
                    int missingId = R.id.btnOpenMembers;
                    LinearLayout btnOpenMembers = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.btnOpenMembers);
                    if (btnOpenMembers != null) {
                        missingId = R.id.tvCounts;
                        TextView tvCounts = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tvCounts);
                        if (tvCounts != null) {
                            missingId = R.id.tvInitials;
                            TextView tvInitials = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tvInitials);
                            if (tvInitials != null) {
                                missingId = R.id.tvName;
                                TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tvName);
                                if (tvName != null) {
                                    missingId = R.id.tvOnlyAdmin;
                                    TextView tvOnlyAdmin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tvOnlyAdmin);
                                    if (tvOnlyAdmin != null) {
                                        LinearLayout itemRoot = (LinearLayout) itemView;
                                        String name = deleteBlocker.getName();
                                        // A blank name is treated like a missing one. Both fall
                                        // back to the generic workspace label, which then also
                                        // feeds the initials.
                                        if (name != null && kotlin.text.StringsKt.isBlank(name)) {
                                            name = null;
                                        }
                                        if (name == null) {
                                            name = fragment.getString(R.string.workspace);
                                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                                        }
                                        tvInitials.setText(ChatUtilsKt.initials(name));
                                        tvName.setText(name);
                                        Integer members = deleteBlocker.getMembers();
                                        // Missing counts become zero, so a blocker with 3 members
                                        // and no account figure shows the 3-member plural joined
                                        // with the zero-accounts plural.
                                        int memberCount = members != null ? members.intValue() : 0;
                                        Integer accounts = deleteBlocker.getAccounts();
                                        int accountCount = accounts != null ? accounts.intValue() : 0;
                                        tvCounts.setText(fragment.getString(R.string.joined_with_dot, fragment.getResources().getQuantityString(R.plurals.members_count, memberCount, Integer.valueOf(memberCount)), fragment.getResources().getQuantityString(R.plurals.whatsapp_accounts_count, accountCount, Integer.valueOf(accountCount))));
                                        String onlyAdmin = fragment.getString(R.string.delete_blocked_only_admin);
                                        Intrinsics.checkNotNullExpressionValue(onlyAdmin, "getString(...)");
                                        // Marks the row with the only-admin text, styled as a pill
                                        // in the warning and soft-warning colors.
                                        ChatUtilsKt.stylePill(tvOnlyAdmin, onlyAdmin, R.color.warning, R.color.warning_soft);
                                        // Tapping the row's members button runs ActionLambda with
                                        // case 16 and this row's blocker.
                                        f0.e_2.D(btnOpenMembers, new ActionLambda(fragment, 16, deleteBlocker));
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the five required children is absent from the
                    // inflated row; by then the row has already been added to the container.
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
                }
                ViewBinding listBinding = fragment.binding;
                Intrinsics.checkNotNull(listBinding);
                ((DeleteAccountBinding) listBinding).noBlockersView.setVisibility(blockers.isEmpty() ? 0 : 8);
                return unit;
            case 2:
                String codeError = (String) value;
                DeleteAccountFragment.getBinding(fragment).tvCodeError.setText(codeError);
                TextView tvCodeError = DeleteAccountFragment.getBinding(fragment).tvCodeError;
                Intrinsics.checkNotNullExpressionValue(tvCodeError, "tvCodeError");
                // A null error both clears the text and hides the view, so the field takes no
                // space until an error arrives.
                tvCodeError.setVisibility(codeError != null ? 0 : 8);
                return unit;
            case 3:
                // Only an effect that handleEffect resolves to "delete" is acted on here; any
                // other result returns without doing anything.
                if (Intrinsics.areEqual(ChatUtilsKt.handleEffect(fragment, (UiEvent) value), "delete")) {
                    List reasons = DeleteAccountFragment.REASONS;
                    ViewBinding rootBinding = fragment.binding;
                    Intrinsics.checkNotNull(rootBinding);
                    LinearLayout root = ((DeleteAccountBinding) rootBinding).rootView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    ChatUtilsKt.hapticFeedbackLayout(root);
                    User user = (User) fragment.getMainViewModel().getUserStateFlow().getValue();
                    // With no current user, a null email goes into the bundle.
                    String email = user != null ? user.getEmail() : null;
                    // The NavOptions pop the back stack up to and including nav_graph, so the
                    // deleted-account page replaces the whole flow and Back cannot return into it.
                    app.notify.ChatNotifier.findNavController(fragment.requireActivity()).navigate(R.id.accountDeletedFragment, androidx.core.os.BundleKt.bundleOf(new Pair("email", email)), new NavOptions(false, false, R.id.nav_graph, true, false, -1, -1, -1, -1));
                    final LoginViewModel viewModel = fragment.getMainViewModel();
                    // The SessionStarter job runs in the view model's scope rather than the
                    // fragment's, and is launched only after navigation has been requested.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionStarter(viewModel, null, 7));
                }
                return unit;
            case 4:
                ChatDetailsEvent emailCodeError = (ChatDetailsEvent) value;
                View tvEmailCodeError = DeleteAccountFragment.getBinding(fragment).tvEmailCodeError;
                Intrinsics.checkNotNullExpressionValue(tvEmailCodeError, "tvEmailCodeError");
                // Visibility is set before the type check, so a null error only hides the view and
                // leaves its old text in place.
                tvEmailCodeError.setVisibility(emailCodeError != null ? 0 : 8);
                if (emailCodeError != null) {
                    // A refused code gets the full handling: fallback text when the text is blank,
                    // cleared and error-styled code boxes, haptic feedback and refreshed buttons.
                    // A plain TextMessage only replaces the text.
                    if (emailCodeError instanceof RefusedError) {
                        TextView tvError = DeleteAccountFragment.getBinding(fragment).tvEmailCodeError;
                        String errorText = ((RefusedError) emailCodeError).text;
                        if (kotlin.text.StringsKt.isBlank(errorText)) {
                            errorText = fragment.getString(R.string.forgot_code_mismatch);
                            Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                        }
                        tvError.setText(errorText);
                        DeleteAccountFragment.getBinding(fragment).emailCodeBoxes.reset();
                        DeleteAccountFragment.getBinding(fragment).emailCodeBoxes.showError();
                        CodeBoxesView emailCodeBoxes = DeleteAccountFragment.getBinding(fragment).emailCodeBoxes;
                        Intrinsics.checkNotNullExpressionValue(emailCodeBoxes, "emailCodeBoxes");
                        ChatUtilsKt.hapticFeedbackView(emailCodeBoxes);
                        fragment.updateButtonStates();
                    } else {
                        if (!(emailCodeError instanceof TextMessage)) {
                            // Any other ChatDetailsEvent subtype is rejected with
                            // NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                        DeleteAccountFragment.getBinding(fragment).tvEmailCodeError.setText(((TextMessage) emailCodeError).text);
                    }
                }
                return unit;
            case 5:
                String passwordError = (String) value;
                DeleteAccountFragment.getBinding(fragment).tvPasswordError.setText(passwordError);
                TextView tvPasswordError = DeleteAccountFragment.getBinding(fragment).tvPasswordError;
                Intrinsics.checkNotNullExpressionValue(tvPasswordError, "tvPasswordError");
                tvPasswordError.setVisibility(passwordError != null ? 0 : 8);
                return unit;
            case 6:
                Set selectedReasons = (Set) value;
                List reasons = DeleteAccountFragment.REASONS;
                // Any change to the selected reasons refreshes the buttons; this branch does not
                // read the set's contents.
                fragment.updateButtonStates();
                return unit;
            case 7:
                int seconds = ((Number) value).intValue();
                // The countdown text is set even at zero. For example, 30 shows the resend-in text
                // and hides the resend button, while 0 hides the text and shows the button.
                DeleteAccountFragment.getBinding(fragment).tvEmailResendIn.setText(fragment.getString(R.string.resend_in, Integer.valueOf(seconds)));
                TextView tvEmailResendIn = DeleteAccountFragment.getBinding(fragment).tvEmailResendIn;
                Intrinsics.checkNotNullExpressionValue(tvEmailResendIn, "tvEmailResendIn");
                tvEmailResendIn.setVisibility(seconds > 0 ? 0 : 8);
                View btnEmailResend = DeleteAccountFragment.getBinding(fragment).btnEmailResend;
                Intrinsics.checkNotNullExpressionValue(btnEmailResend, "btnEmailResend");
                btnEmailResend.setVisibility(seconds <= 0 ? 0 : 8);
                return unit;
            case 8:
                DeleteStep step = (DeleteStep) value;
                View progressCheck = DeleteAccountFragment.getBinding(fragment).progressCheck;
                Intrinsics.checkNotNullExpressionValue(progressCheck, "progressCheck");
                // Each panel is compared with one DeleteStep, so the panel matching the step is
                // shown and all the others are hidden.
                progressCheck.setVisibility(step == DeleteStep.CHECKING ? 0 : 8);
                View stepReason = DeleteAccountFragment.getBinding(fragment).stepReason;
                Intrinsics.checkNotNullExpressionValue(stepReason, "stepReason");
                stepReason.setVisibility(step == DeleteStep.REASON ? 0 : 8);
                View stepBefore = DeleteAccountFragment.getBinding(fragment).stepBefore;
                Intrinsics.checkNotNullExpressionValue(stepBefore, "stepBefore");
                stepBefore.setVisibility(step == DeleteStep.BEFORE ? 0 : 8);
                View stepFinal = DeleteAccountFragment.getBinding(fragment).stepFinal;
                Intrinsics.checkNotNullExpressionValue(stepFinal, "stepFinal");
                stepFinal.setVisibility(step == DeleteStep.FINAL ? 0 : 8);
                View stepVerify = DeleteAccountFragment.getBinding(fragment).stepVerify;
                Intrinsics.checkNotNullExpressionValue(stepVerify, "stepVerify");
                stepVerify.setVisibility(step == DeleteStep.VERIFY ? 0 : 8);
                View stepEmailCode = DeleteAccountFragment.getBinding(fragment).stepEmailCode;
                Intrinsics.checkNotNullExpressionValue(stepEmailCode, "stepEmailCode");
                DeleteStep emailCodeStep = DeleteStep.EMAIL_CODE;
                stepEmailCode.setVisibility(step == emailCodeStep ? 0 : 8);
                View stepBlocked = DeleteAccountFragment.getBinding(fragment).stepBlocked;
                Intrinsics.checkNotNullExpressionValue(stepBlocked, "stepBlocked");
                stepBlocked.setVisibility(step == DeleteStep.BLOCKED ? 0 : 8);
                // Only the three middle steps get a "step N of 3" label.
                int ordinal = step.ordinal();
                if (ordinal == 1) {
                    stepNumber = 1;
                } else if (ordinal == 2) {
                    stepNumber = 2;
                } else if (ordinal == 3) {
                    stepNumber = 3;
                } else if (ordinal != 0 && ordinal != 4 && ordinal != 5 && ordinal != 6) {
                    throw new NoWhenBranchMatchedException();
                }
                TextView tvStep = DeleteAccountFragment.getBinding(fragment).tvStep;
                Intrinsics.checkNotNullExpressionValue(tvStep, "tvStep");
                tvStep.setVisibility(stepNumber != null ? 0 : 8);
                if (stepNumber != null) {
                    DeleteAccountFragment.getBinding(fragment).tvStep.setText(fragment.getString(R.string.step_of, stepNumber, 3));
                }
                // Each step change scrolls back to the top, and the email-code step also moves
                // focus into the code boxes.
                DeleteAccountFragment.getBinding(fragment).scrollView.scrollTo(0, 0);
                if (step == emailCodeStep) {
                    DeleteAccountFragment.getBinding(fragment).emailCodeBoxes.requestInputFocus();
                }
                fragment.updateButtonStates();
                return unit;
            case 9:
                Unit signal = (Unit) value;
                List allReasons = DeleteAccountFragment.REASONS;
                // The Unit value carries no data; each emission only triggers a rebuild of the
                // verify section.
                fragment.updateVerifySection();
                return unit;
            default:
                // Only the list's size is used. A size of 0 hides the final-workspaces line; a
                // size of 2, for example, shows the delete_final_2 plural for 2.
                int size = ((List) value).size();
                TextView tvFinalWorkspaces = DeleteAccountFragment.getBinding(fragment).tvFinalWorkspaces;
                Intrinsics.checkNotNullExpressionValue(tvFinalWorkspaces, "tvFinalWorkspaces");
                tvFinalWorkspaces.setVisibility(size > 0 ? 0 : 8);
                if (size > 0) {
                    DeleteAccountFragment.getBinding(fragment).tvFinalWorkspaces.setText(fragment.getResources().getQuantityString(R.plurals.delete_final_2, size, Integer.valueOf(size)));
                }
                return unit;
        }
    }
}
