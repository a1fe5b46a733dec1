/*
 * Applies the step-up verification screen's flows to its StepUpFragment, with mode picking one of
 * five handlers. Mode 0 consumes UI events and moves on after a confirmation, 1 routes a field
 * error to the matching error label, and 2 refreshes button states on a set emission. Mode 3 lays
 * out the screen for the required checks, and any other value drives the resend countdown. Every
 * path returns kotlin.Unit.INSTANCE.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.account.StepUpFragment;

import app.auth.UiMappingFunction;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.chat2.StepUpRequirement;
import app.login.CodeMismatchError;
import app.login.FieldError;
import app.nav.NavLambdas;
import app.ui.binding.StepUpBinding;

import java.time.format.DateTimeFormatter;
import java.util.Set;

public final class StepUpFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final StepUpFragment fragment;

    public StepUpFlowCollector(StepUpFragment stepUpFragment, int mode) {
        this.mode = mode;
        this.fragment = stepUpFragment;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        StepUpFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // On confirmation, continue to the next destination with the ticket attached
                if ("confirm".equals(ChatUtilsKt.consumeEvent(fragment, (UiEvent) o))) {
                    String ticket = fragment.getViewModel().ticket;
                    // Without a ticket from the view model, the confirmation is dropped and the
                    // screen stays put.
                    if (ticket != null) {
                        Bundle arguments = fragment.requireArguments();
                        Bundle nextArgs = arguments.getBundle("nextArgs");
                        // Copies the caller's nextArgs, or starts empty, so adding the ticket
                        // leaves the original arguments untouched.
                        Bundle bundle = new Bundle(nextArgs == null ? Bundle.EMPTY : nextArgs);
                        bundle.putString("ticket", ticket);
                        int replace = arguments.getInt("replace");
                        // A missing "replace" argument reads as 0, which pops back to the step-up
                        // screen itself; a nonzero ID pops to that destination instead.
                        int popUpTo = replace != 0 ? replace : R.id.stepUpFragment;
                        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                        // The destination comes from the "next" argument; an absent one reads as
                        // 0.
                        int next = arguments.getInt("next");
                        androidx.navigation.NavOptions options = androidx.navigation.NavOptionsBuilderKt.navOptions(optionsBuilder -> {
                            optionsBuilder.popUpTo(popUpTo, new NavLambdas(12));
                            return kotlin.Unit.INSTANCE;
                        });
                        navController.navigate(next, bundle, options);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                {
                    StepUpError state = (StepUpError) o;
                    Context context = fragment.requireContext();
                    TextView tvPasswordError = StepUpFragment.requireBinding(fragment).tvPasswordError;
                    // Each of the three labels gets the error only when state.field names its
                    // field, and null otherwise; a null state passes null to all three. For field
                    // TOTP, tvTotpError gets the error while tvPasswordError and tvCodeError get
                    // null.
                    FieldError passwordError = state != null ? state.error : null;
                    UiMappingFunction.showError(tvPasswordError,
                            (state != null ? state.field : null) != StepUpField.PASSWORD ? null : passwordError, context,
                            R.string.forgot_code_mismatch);
                    TextView tvTotpError = StepUpFragment.requireBinding(fragment).tvTotpError;
                    FieldError totpError = state != null ? state.error : null;
                    UiMappingFunction.showError(tvTotpError,
                            (state != null ? state.field : null) != StepUpField.TOTP ? null : totpError, context,
                            R.string.forgot_code_mismatch);
                    TextView tvCodeError = StepUpFragment.requireBinding(fragment).tvCodeError;
                    FieldError codeError = state != null ? state.error : null;
                    UiMappingFunction.showError(tvCodeError,
                            (state != null ? state.field : null) != StepUpField.CODE ? null : codeError, context,
                            R.string.forgot_code_mismatch);
                    // A code mismatch also wipes the entered digits and signals the error on the
                    // code boxes.
                    if ((state != null ? state.error : null) instanceof CodeMismatchError) {
                        StepUpFragment.requireBinding(fragment).codeBoxes.clear();
                        CodeBoxesView codeBoxes = StepUpFragment.requireBinding(fragment).codeBoxes;
                        ChatUtilsKt.signalError(codeBoxes);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    // The set is not read; each emission just recomputes which buttons are
                    // enabled.
                    Set set = (Set) o;
                    fragment.updateButtonStates();
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    StepUpRequirement requirement = (StepUpRequirement) o;
                    // A null requirement leaves the screen as it is.
                    if (requirement != null) {
                        boolean totp = requirement.totp;
                        boolean emailCode = requirement.emailCode;
                        boolean password = requirement.password;
                        // Each input group shows only when its check is required, and the content
                        // area hides only for NONE.
                        StepUpFragment.requireBinding(fragment).passwordGroup.setVisibility(password ? View.VISIBLE : View.GONE);
                        ((StepUpBinding) fragment.binding).totpGroup.setVisibility(totp ? View.VISIBLE : View.GONE);
                        ((StepUpBinding) fragment.binding).codeGroup.setVisibility(emailCode ? View.VISIBLE : View.GONE);
                        View content = ((StepUpBinding) fragment.binding).content;
                        content.setVisibility(requirement != StepUpRequirement.NONE ? View.VISIBLE : View.GONE);
                        User user = (User) fragment.getSessionViewModel().user.getValue();
                        String email = user != null ? user.getEmail() : null;
                        // Without a user or email, the masked email is built from an empty string.
                        if (email == null) {
                            email = "";
                        }
                        TextView tvSubtitle = ((StepUpBinding) fragment.binding).tvSubtitle;
                        String subtitle = null;
                        // The subtitle takes the first match in this order: password with an email
                        // change, password, authenticator code, then email code. With none of the
                        // three flags set, it stays null.
                        if (password && fragment.requireArguments().getBoolean("emailChange")) {
                            subtitle = fragment.getString(R.string.stepup_sub_password_email);
                        } else if (password) {
                            subtitle = fragment.getString(R.string.stepup_sub_password);
                        } else if (totp) {
                            subtitle = fragment.getString(R.string.delete_verify_code);
                        } else if (emailCode) {
                            DateTimeFormatter formatter = DateFormats.FORMATTER;
                            subtitle = fragment.getString(R.string.stepup_sub_email_code, DateFormats.maskEmail(email));
                        }
                        tvSubtitle.setText(subtitle);
                        ((StepUpBinding) fragment.binding).tvSubtitle
                                .setVisibility(requirement == StepUpRequirement.NONE ? View.GONE : View.VISIBLE);
                        // Focus goes to the code boxes only when an emailed code is needed.
                        if (emailCode) {
                            ((StepUpBinding) fragment.binding).codeBoxes.focusInput();
                        }
                        fragment.updateButtonStates();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Seconds left until a new code may be requested
                    int seconds = ((Number) o).intValue();
                    TextView tvResendIn = StepUpFragment.requireBinding(fragment).tvResendIn;
                    tvResendIn.setText(fragment.getString(R.string.resend_in, seconds));
                    View resendIn = StepUpFragment.requireBinding(fragment).tvResendIn;
                    // Positive seconds show the countdown and hide the resend button, and zero or
                    // less does the reverse: 30 shows the resend-in text with 30, while 0 shows
                    // the button.
                    resendIn.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
                    View btnResend = StepUpFragment.requireBinding(fragment).btnResend;
                    btnResend.setVisibility(seconds > 0 ? View.GONE : View.VISIBLE);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
