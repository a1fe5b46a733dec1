/*
 * Applies values from the EmailChangeFragment flows to its views, one collector per flow, with
 * kind choosing the branch. The branches cover field errors for the email and code inputs, UI
 * effects for confirmation or an expired step-up, a resend countdown, a set that only refreshes
 * the preview, and the current step, which rebuilds the whole screen. Each branch reads the
 * fragment's view binding, so a value arriving after the view is gone throws. Each branch returns
 * Unit without suspending.
 */
package app.account;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.forms.FieldErrorViews;
import app.login.CodeMismatchError;
import app.login.FieldError;
import app.navigation.StepUpNavigator;
import app.ui.binding.EmailChangeBinding;
import com.peltato.console.R;
import com.peltato.console.presentation.account.EmailChangeFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Set;

public final class EmailChangeCollector implements FlowCollector {
    /**
     * Fixed at construction. Values 0 to 4 pick a branch, and any other value takes the step
     * branch.
     */
    public final int kind;
    public final EmailChangeFragment fragment;

    public EmailChangeCollector(EmailChangeFragment emailChangeFragment, int kind) {
        this.kind = kind;
        this.fragment = emailChangeFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                FieldError error = (FieldError) obj;
                // The email error view gets the text. A code mismatch additionally calls
                // codeInput.e() and fires haptic feedback on the code input.
                FieldErrorViews.setStatusText(EmailChangeFragment.getBinding(this.fragment).emailError, error, this.fragment.requireContext(), R.string.forgot_code_mismatch);
                if (error instanceof CodeMismatchError) {
                    ViewBinding binding = this.fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((EmailChangeBinding) binding).codeInput.e();
                    ViewBinding binding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ChatUtilsKt.hapticFeedbackView(((EmailChangeBinding) binding2).codeInput);
                }
                return Unit.INSTANCE;
            case 1:
                // Only the effect names confirm and expired are acted on; null or any other name
                // does nothing.
                String strHandleEffect = ChatUtilsKt.handleEffect(this.fragment, (UiEvent) obj);
                if (Intrinsics.areEqual(strHandleEffect, "confirm")) {
                    ViewBinding binding3 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    LinearLayout root = ((EmailChangeBinding) binding3).root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // Confirmation gives haptic feedback on the root layout, then sends on the
                    // shared view model's events.
                    ChatUtilsKt.hapticFeedbackLayout(root);
                    this.fragment.getSharedViewModel().events.send();
                } else if (Intrinsics.areEqual(strHandleEffect, "expired")) {
                    // An expired step-up shows a toast and restarts the email change through
                    // step-up, labelled as step 1 of 3.
                    Context context = this.fragment.requireContext();
                    String string = this.fragment.getString(R.string.stepup_expired);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ChatUtilsKt.showToast(context, string);
                    androidx.navigation.NavController navControllerFindNavController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
                    Intrinsics.checkNotNullParameter(navControllerFindNavController, "navController");
                    StepUpNavigator.navigateWithArgs(navControllerFindNavController, R.string.email_change_title, R.id.emailChangeFragment, null, navControllerFindNavController.getContext().getString(R.string.step_of, Integer.valueOf(1), Integer.valueOf(3)), R.id.emailChangeFragment, 8);
                }
                return Unit.INSTANCE;
            case 2:
                FieldError error2 = (FieldError) obj;
                // Same error text handling as the email field but for the code field, without
                // calling codeInput.e() or haptic feedback.
                FieldErrorViews.setStatusText(EmailChangeFragment.getBinding(this.fragment).codeError, error2, this.fragment.requireContext(), R.string.forgot_code_mismatch);
                return Unit.INSTANCE;
            case 3:
                Set set = (Set) obj;
                // The set's contents are not read; each emission only refreshes the preview.
                this.fragment.updatePreview();
                return Unit.INSTANCE;
            case 4:
                // Remaining seconds of the resend wait. Above 0 shows the countdown text and hides
                // the resend button, while 0 or less does the reverse; for example, 30 shows the
                // text with 30 and hides the button.
                int iIntValue = ((Number) obj).intValue();
                EmailChangeFragment.getBinding(this.fragment).resendText.setText(this.fragment.getString(R.string.resend_in, new Integer(iIntValue)));
                ViewBinding binding4 = this.fragment.binding;
                Intrinsics.checkNotNull(binding4);
                ((EmailChangeBinding) binding4).resendText.setVisibility(iIntValue > 0 ? 0 : 8);
                ViewBinding binding5 = this.fragment.binding;
                Intrinsics.checkNotNull(binding5);
                ((EmailChangeBinding) binding5).resendButton.setVisibility(iIntValue > 0 ? 8 : 0);
                return Unit.INSTANCE;
            default:
                // The value is the current step. EMAIL, CODE and DONE each show only their own
                // section, so one of the three sections is visible for those values.
                ResendClickHandler resendClickHandler = (ResendClickHandler) obj;
                LinearLayout linearLayout = EmailChangeFragment.getBinding(this.fragment).emailForm;
                ResendClickHandler resendClickHandler2 = ResendClickHandler.EMAIL;
                linearLayout.setVisibility(resendClickHandler == resendClickHandler2 ? 0 : 8);
                ViewBinding binding6 = this.fragment.binding;
                Intrinsics.checkNotNull(binding6);
                ((EmailChangeBinding) binding6).codeForm.setVisibility(resendClickHandler == ResendClickHandler.CODE ? 0 : 8);
                ViewBinding binding7 = this.fragment.binding;
                Intrinsics.checkNotNull(binding7);
                // z is whether the view model holds a current email. It starts true and drops to
                // false when that email is null.
                boolean z = true;
                ((EmailChangeBinding) binding7).doneView.setVisibility(resendClickHandler == ResendClickHandler.DONE ? 0 : 8);
                ViewBinding binding8 = this.fragment.binding;
                Intrinsics.checkNotNull(binding8);
                ((EmailChangeBinding) binding8).stepIndicator.setVisibility(resendClickHandler != ResendClickHandler.DONE ? 0 : 8);
                if (this.fragment.getViewModel().email == null) {
                    z = false;
                }
                // The count shifts by whether an email is known: for a step with ordinal 0 it
                // reads step 2 of 3 with an email and step 1 of 2 without. The indicator and back
                // button are hidden on DONE.
                ViewBinding binding9 = this.fragment.binding;
                Intrinsics.checkNotNull(binding9);
                ((EmailChangeBinding) binding9).stepIndicator.setText(this.fragment.getString(R.string.step_of, new Integer(resendClickHandler.ordinal() + (z ? 2 : 1)), new Integer(z ? 3 : 2)));
                ViewBinding binding10 = this.fragment.binding;
                Intrinsics.checkNotNull(binding10);
                ((ImageButton) ((EmailChangeBinding) binding10).toolbar.backButton).setVisibility(resendClickHandler != ResendClickHandler.DONE ? 0 : 8);
                String str = this.fragment.getViewModel().newEmail;
                // A blank new email is treated as none, so the note and done notice are hidden and
                // get an empty string in place of the masked address.
                if (kotlin.text.StringsKt.isBlank(str)) {
                    str = null;
                }
                String strFormat = str != null ? DateFormats.maskEmail(str) : null;
                ViewBinding binding11 = this.fragment.binding;
                Intrinsics.checkNotNull(binding11);
                ((EmailChangeBinding) binding11).newEmailNote.setVisibility(strFormat != null ? 0 : 8);
                ViewBinding binding12 = this.fragment.binding;
                Intrinsics.checkNotNull(binding12);
                ((EmailChangeBinding) binding12).newEmailNote.setText(this.fragment.getString(R.string.email_new_note, strFormat != null ? strFormat : ""));
                ViewBinding binding13 = this.fragment.binding;
                Intrinsics.checkNotNull(binding13);
                ((EmailChangeBinding) binding13).codeSubtitle.setText(this.fragment.getString(R.string.email_code_sub, this.fragment.getViewModel().maskedEmail));
                ViewBinding binding14 = this.fragment.binding;
                Intrinsics.checkNotNull(binding14);
                ((EmailChangeBinding) binding14).doneMessage.setText(this.fragment.getString(R.string.email_done_message, this.fragment.getViewModel().maskedEmail));
                ViewBinding binding15 = this.fragment.binding;
                Intrinsics.checkNotNull(binding15);
                ((EmailChangeBinding) binding15).doneNotice.setVisibility(strFormat != null ? 0 : 8);
                ViewBinding binding16 = this.fragment.binding;
                Intrinsics.checkNotNull(binding16);
                ((EmailChangeBinding) binding16).doneNotice.setText(this.fragment.getString(R.string.email_done_notice, strFormat != null ? strFormat : ""));
                // Every step change scrolls back to the top.
                ViewBinding binding17 = this.fragment.binding;
                Intrinsics.checkNotNull(binding17);
                ((EmailChangeBinding) binding17).scrollView.scrollTo(0, 0);
                // Only on the CODE step is codeInput.c() called, after the sections are switched.
                if (resendClickHandler == ResendClickHandler.CODE) {
                    ViewBinding binding18 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding18);
                    ((EmailChangeBinding) binding18).codeInput.c();
                }
                // The preview is refreshed last, after every view for the new step has been
                // updated.
                this.fragment.updatePreview();
                return Unit.INSTANCE;
        }
    }
}
