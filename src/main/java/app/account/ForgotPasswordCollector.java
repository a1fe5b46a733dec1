/*
 * Renders the forgot-password flows onto the screen, with kind choosing which flow this collector
 * serves. Kinds 0 to 6 handle, in order, the error event, one-off effects, the email label, the
 * hint text, a set whose change only refreshes buttons, the resend countdown and the password-set
 * flag. Any other kind takes the current SyncStatus step. Branch 3 on a null hint, branch 4 and
 * the step branch call updateButtonStates, so button enabling follows those changes.
 */
package app.account;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import com.peltato.console.presentation.account.ForgotPasswordFragment;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import app.base.LoginViewModel;
import app.chat2.DateFormats;
import app.ui.binding.ForgotPasswordBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import java.time.format.DateTimeFormatter;
import java.util.Set;

public final class ForgotPasswordCollector implements FlowCollector {
    /**
     * Fixed at construction; values 0 to 6 select their branches and anything else takes the step
     * branch, which casts the value to SyncStatus.
     */
    public final int kind;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordCollector(ForgotPasswordFragment forgotPasswordFragment, int kind) {
        this.kind = kind;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int branch = this.kind;
        // Every branch returns Unit, completing emit without suspending.
        Unit unit = Unit.INSTANCE;
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        switch (branch) {
            case 0:
                ForgotPasswordEvent forgotPasswordEvent = (ForgotPasswordEvent) obj;
                // A null event hides the error text and nothing else changes.
                ForgotPasswordFragment.getBinding(forgotPasswordFragment).errorText.setVisibility(forgotPasswordEvent != null ? 0 : 8);
                if (forgotPasswordEvent != null) {
                    if (forgotPasswordEvent instanceof RefusedNotice) {
                        ViewBinding viewBinding2 = forgotPasswordFragment.binding;
                        Intrinsics.checkNotNull(viewBinding2);
                        TextView textView = ((ForgotPasswordBinding) viewBinding2).errorText;
                        String str = ((RefusedNotice) forgotPasswordEvent).text;
                        // When the event text is blank, the code-mismatch string is
                        // shown instead.
                        if (kotlin.text.StringsKt.isBlank(str)) {
                            str = forgotPasswordFragment.getString(R.string.forgot_code_mismatch);
                            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                        }
                        textView.setText(str);
                        ViewBinding viewBinding3 = forgotPasswordFragment.binding;
                        Intrinsics.checkNotNull(viewBinding3);
                        ((ForgotPasswordBinding) viewBinding3).codeInput.reset();
                        ViewBinding viewBinding4 = forgotPasswordFragment.binding;
                        Intrinsics.checkNotNull(viewBinding4);
                        ChatUtilsKt.hapticFeedbackView(((ForgotPasswordBinding) viewBinding4).codeInput);
                    } else {
                        if (!(forgotPasswordEvent instanceof MessageEvent)) {
                            // Only RefusedNotice and MessageEvent are handled; any other
                            // ForgotPasswordEvent subtype throws NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                        ViewBinding viewBinding5 = forgotPasswordFragment.binding;
                        Intrinsics.checkNotNull(viewBinding5);
                        ((ForgotPasswordBinding) viewBinding5).errorText.setText(((MessageEvent) forgotPasswordEvent).text);
                    }
                }
                return unit;
            case 1:
                // handleEffect returns a key for the effect; only "verify" gets haptic feedback on
                // the whole screen root.
                String str2 = ChatUtilsKt.handleEffect(forgotPasswordFragment, (UiEvent) obj);
                if (Intrinsics.areEqual(str2, "verify")) {
                    ViewBinding viewBinding6 = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(viewBinding6);
                    LinearLayout root = ((ForgotPasswordBinding) viewBinding6).root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    ChatUtilsKt.hapticFeedbackLayout(root);
                }
                return unit;
            case 2:
                String str3 = (String) obj;
                ForgotPasswordFragment.getBinding(forgotPasswordFragment).emailText.setText(str3);
                ViewBinding viewBinding7 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding7);
                ((ForgotPasswordBinding) viewBinding7).emailText.setVisibility(str3 != null ? 0 : 8);
                return unit;
            case 3:
                String str4 = (String) obj;
                // A non-null hint is shown, while a null one leaves hintText as it was and only
                // refreshes the buttons.
                if (str4 != null) {
                    ForgotPasswordFragment.getBinding(forgotPasswordFragment).hintText.setText(str4);
                    ViewBinding viewBinding8 = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(viewBinding8);
                    ((ForgotPasswordBinding) viewBinding8).hintText.setVisibility(0);
                } else {
                    forgotPasswordFragment.updateButtonStates();
                }
                return unit;
            case 4:
                Set set = (Set) obj;
                // The set's contents are not read; its change is only a cue to recompute button
                // states.
                forgotPasswordFragment.updateButtonStates();
                return unit;
            case 5:
                // The value is read as any Number and narrowed to an int.
                int intValue = ((Number) obj).intValue();
                TextView textView2 = ForgotPasswordFragment.getBinding(forgotPasswordFragment).resendText;
                Object[] objArr = {new Integer(intValue)};
                // The countdown value is formatted into R.string.resend_in as its single argument.
                textView2.setText(forgotPasswordFragment.getString(R.string.resend_in, objArr));
                ViewBinding viewBinding9 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding9);
                ((ForgotPasswordBinding) viewBinding9).resendText.setVisibility(intValue > 0 ? 0 : 8);
                ViewBinding viewBinding10 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding10);
                ((ForgotPasswordBinding) viewBinding10).resendButton.setVisibility(intValue <= 0 ? 0 : 8);
                return unit;
            case 6:
                // Only true changes anything; false leaves the title, the button and the session
                // untouched.
                if (((Boolean) obj).booleanValue()) {
                    // Title and action button switch to the password-set wording, and the action
                    // button now reads as sign in.
                    ForgotPasswordFragment.getBinding(forgotPasswordFragment).titleText.setText(R.string.password_set_title);
                    ViewBinding viewBinding11 = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(viewBinding11);
                    ((ForgotPasswordBinding) viewBinding11).actionButton.setText(R.string.sign_in);
                    LoginViewModel viewModel = forgotPasswordFragment.getLoginViewModel();
                    // The session is reset only when the login view model also reports
                    // passwordSetState as true.
                    if (Intrinsics.areEqual(viewModel.passwordSetState.getValue(), Boolean.TRUE)) {
                        viewModel.resetSession();
                    }
                }
                return unit;
            default:
                SyncStatus syncStatus = (SyncStatus) obj;
                // Each step container shows only when the status equals its step.
                ForgotPasswordFragment.getBinding(forgotPasswordFragment).emailStep.setVisibility(syncStatus == SyncStatus.EMAIL ? 0 : 8);
                ViewBinding viewBinding12 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding12);
                ((ForgotPasswordBinding) viewBinding12).codeStep.setVisibility(syncStatus == SyncStatus.CODE ? 0 : 8);
                ViewBinding viewBinding13 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding13);
                ((ForgotPasswordBinding) viewBinding13).passwordStep.setVisibility(syncStatus == SyncStatus.PASSWORD ? 0 : 8);
                ViewBinding viewBinding14 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding14);
                ((ForgotPasswordBinding) viewBinding14).doneStep.setVisibility(syncStatus == SyncStatus.DONE ? 0 : 8);
                ViewBinding viewBinding15 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding15);
                ((ForgotPasswordBinding) viewBinding15).stepText.setVisibility(syncStatus != SyncStatus.DONE ? 0 : 8);
                ViewBinding viewBinding16 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding16);
                TextView textView3 = ((ForgotPasswordBinding) viewBinding16).stepText;
                // The step number is the ordinal plus one against a fixed total of 3, so the
                // constant with ordinal 0 reads as step 1 of 3.
                Object[] objArr2 = {new Integer(syncStatus.ordinal() + 1), new Integer(3)};
                textView3.setText(forgotPasswordFragment.getString(R.string.step_of, objArr2));
                ViewBinding viewBinding17 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding17);
                ((ImageButton) ((ForgotPasswordBinding) viewBinding17).toolbar.backButton).setVisibility(syncStatus != SyncStatus.DONE ? 0 : 8);
                ViewBinding viewBinding18 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding18);
                TextView textView4 = ((ForgotPasswordBinding) viewBinding18).subtitleText;
                DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                // The subtitle shows the email masked by DateFormats.maskEmail, while
                // forgotForText below shows it unmasked.
                Object[] objArr3 = {DateFormats.maskEmail(forgotPasswordFragment.createViewModel().email)};
                textView4.setText(forgotPasswordFragment.getString(R.string.forgot_code_sub, objArr3));
                ViewBinding viewBinding19 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding19);
                // Both labels read the email from the view model at each step change, so they show
                // whatever it holds at that moment.
                Object[] objArr4 = {forgotPasswordFragment.createViewModel().email};
                ((ForgotPasswordBinding) viewBinding19).forgotForText.setText(forgotPasswordFragment.getString(R.string.forgot_password_for, objArr4));
                ViewBinding viewBinding20 = forgotPasswordFragment.binding;
                Intrinsics.checkNotNull(viewBinding20);
                ((ForgotPasswordBinding) viewBinding20).scrollView.scrollTo(0, 0);
                if (syncStatus == SyncStatus.CODE) {
                    ViewBinding viewBinding21 = forgotPasswordFragment.binding;
                    Intrinsics.checkNotNull(viewBinding21);
                    ((ForgotPasswordBinding) viewBinding21).codeInput.focus();
                }
                // Buttons are refreshed last, after the visibilities and the focus reflect the new
                // step.
                forgotPasswordFragment.updateButtonStates();
                return unit;
        }
    }
}
