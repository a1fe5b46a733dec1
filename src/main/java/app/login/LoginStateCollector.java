/*
 * Applies values from LoginFragment's flows to its screen, one collector instance per flow.
 * collectorId chooses which of the eleven branches in emit runs: ids 0 to 9 each have a case, and
 * any other id takes the default. Each branch casts the emitted value to the type it expects, so
 * an id paired with a flow of another type fails at the cast. The branches read and write the
 * fragment's binding, the SignInViewModel from createViewModel() and the view model from
 * getViewModel(). Several end with refreshState or refreshButtons. emit never suspends: every
 * branch returns Unit.INSTANCE or throws.
 */
package app.login;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.login.LoginFragment;

import java.util.ArrayList;

import app.avatar.ChatUtilsKt;
import app.base.SignInFirstNotice;
import app.base.SsoChecking;
import app.base.SsoDone;
import app.base.SsoFailed;
import app.base.SsoIdle;
import app.base.SsoOffline;
import app.base.SsoPending;
import app.base.SsoRefused;
import app.base.SsoResult;
import app.base.SsoState;
import app.inbox.ChatRowMapper;
import app.ui.binding.LoginBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LoginStateCollector implements FlowCollector {

    /**
     * Fixed at construction; selects the branch emit takes for every value.
     */
    public final int collectorId;
    public final LoginFragment fragment;

    public LoginStateCollector(LoginFragment fragment, int collectorId) {
        this.collectorId = collectorId;
        this.fragment = fragment;
    }

    /**
     * Handles each emitted value without suspending, so continuation is never used.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.collectorId) {
            case 0:
                // Form error text, or null when there is none.
                String str = (String) obj;
                LoginFragment loginFragment = this.fragment;
                LoginFragment.getBinding(loginFragment).errorText.setText(str);
                LinearLayout linearLayout = LoginFragment.getBinding(loginFragment).errorBox;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "errorBox");
                // The flag passed along with errorBox is true only when str is non-null.
                f0.e_2.J(linearLayout, str != null);
                return Unit.INSTANCE;

            case 1:
                // Only AccountLinked and AccountCreated are handled; any other value, null
                // included, ends in NoWhenBranchMatchedException.
                AccountUiState accountUiState = (AccountUiState) obj;
                LoginFragment loginFragment2 = this.fragment;
                if (Intrinsics.areEqual(accountUiState, AccountLinked.INSTANCE)) {
                    // Haptic feedback on the root layout happens only while showEvent holds true;
                    // finishLogin runs either way.
                    if (((Boolean) loginFragment2.createViewModel().showEvent.getValue()).booleanValue()) {
                        ViewBinding viewBinding = loginFragment2.binding;
                        Intrinsics.checkNotNull(viewBinding);
                        LinearLayout root = ((LoginBinding) viewBinding).getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        ChatUtilsKt.hapticFeedbackLayout(root);
                    }
                    loginFragment2.getViewModel().finishLogin();
                } else {
                    if (!Intrinsics.areEqual(accountUiState, AccountCreated.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A newly created account shows a short toast before finishLogin.
                    Toast.makeText(loginFragment2.requireContext(), R.string.account_created, Toast.LENGTH_SHORT).show();
                    loginFragment2.getViewModel().finishLogin();
                }
                return Unit.INSTANCE;

            case 2:
                // A null account skips every view update but still reaches refreshState below.
                GoogleAccount googleAccount = (GoogleAccount) obj;
                LoginFragment loginFragment3 = this.fragment;
                if (googleAccount != null) {
                    String email = googleAccount.email;
                    if (email == null) {
                        // A missing email becomes empty text, so the title, the name fallback and
                        // the email row all still get a string.
                        email = "";
                    }
                    // string starts as the email and is replaced by the name only when the name is
                    // non-null and not blank; a name made only of spaces keeps the email.
                    String string = email;
                    String str2 = googleAccount.name;
                    if (str2 != null) {
                        if (StringsKt.isBlank(str2)) {
                            str2 = null;
                        }
                        if (str2 != null) {
                            string = str2;
                        }
                    }
                    // The title is formatted from the email, not from the chosen display name.
                    LoginFragment.getBinding(loginFragment3).googleTitle.setText(loginFragment3.getString(R.string.google_new_title, email));
                    ViewBinding viewBinding17 = loginFragment3.binding;
                    Intrinsics.checkNotNull(viewBinding17);
                    ((LoginBinding) viewBinding17).googleName.setText(string);
                    ViewBinding viewBinding18 = loginFragment3.binding;
                    Intrinsics.checkNotNull(viewBinding18);
                    ((LoginBinding) viewBinding18).googleEmail.setText(email);
                    ViewBinding viewBinding19 = loginFragment3.binding;
                    Intrinsics.checkNotNull(viewBinding19);
                    TextView initialsView = ((LoginBinding) viewBinding19).googleInitials;
                    // initials come from the first two non-blank parts of the display name
                    Iterable iterable = StringsKt.split(string, new char[]{' ', '.', '@'}, false, 0);
                    // Dropping blank parts matters when separators sit side by side: "a..b" splits
                    // into a, an empty part and b, which leaves a and b. Example: a name of "First
                    // Last" gives First and Last. A display name that fell back to an email such
                    // as "x.y@host" gives x, y and host, and only x and y are taken.
                    ArrayList list = new ArrayList<>();
                    for (Object part : iterable) {
                        if (!StringsKt.isBlank((String) part)) {
                            list.add(part);
                        }
                    }
                    // Parts are joined with no separator, prefix or postfix, and the limit of -1
                    // cuts nothing; each part first passes through ChatRowMapper(2).
                    initialsView.setText(CollectionsKt.joinToString(CollectionsKt.take(list, 2), "", "", "", -1, "...", new ChatRowMapper(2)));
                    // Scrolls to the top, then hides the soft keyboard through an insets
                    // controller on the activity window.
                    ViewBinding viewBinding20 = loginFragment3.binding;
                    Intrinsics.checkNotNull(viewBinding20);
                    ((LoginBinding) viewBinding20).scrollView.scrollTo(0, 0);
                    Window window = loginFragment3.requireActivity().getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
                    View decorView = window.getDecorView();
                    WindowInsetsControllerCompat keyboardController = new WindowInsetsControllerCompat(window, decorView);
                    // The controller picks its wrapper by API level: 35 and up, 30 to 34, and below
                    // 30. All three get the same window and decor view.
                    keyboardController.hide(WindowInsetsCompat.Type.ime());
                }
                LoginFragment.refreshState(loginFragment3);
                return Unit.INSTANCE;

            case 3:
                SsoState ssoState = (SsoState) obj;
                LoginFragment loginFragment4 = this.fragment;
                // Idle and checking share one look: progress shown, SSO content hidden, the
                // signing-in texts, and no retry or settings buttons.
                if (Intrinsics.areEqual(ssoState, SsoIdle.INSTANCE)
                        || Intrinsics.areEqual(ssoState, SsoChecking.INSTANCE)) {
                    LoginFragment.getBinding(loginFragment4).signInProgress.setVisibility(View.VISIBLE);
                    ViewBinding viewBinding2 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ((LoginBinding) viewBinding2).ssoContent.setVisibility(View.GONE);
                    ViewBinding viewBinding3 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding3);
                    ((LoginBinding) viewBinding3).ssoTitle.setText(R.string.sso_signing_in);
                    ViewBinding viewBinding4 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding4);
                    ((LoginBinding) viewBinding4).ssoBody.setText(R.string.link_checking_message);
                    ViewBinding viewBinding5 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding5);
                    ((LoginBinding) viewBinding5).retryButton.setVisibility(View.GONE);
                    ViewBinding viewBinding6 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding6);
                    ((LoginBinding) viewBinding6).openSettingsButton.setVisibility(View.GONE);
                } else if (ssoState instanceof SsoRefused) {
                    LoginFragment.getBinding(loginFragment4).signInProgress.setVisibility(View.GONE);
                    ViewBinding viewBinding7 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding7);
                    ((LoginBinding) viewBinding7).ssoContent.setVisibility(View.VISIBLE);
                    ViewBinding viewBinding8 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding8);
                    TextView textView = ((LoginBinding) viewBinding8).ssoTitle;
                    // A refused state's own title is used when it is non-null and not blank; null
                    // or blank falls back to link_refused_title.
                    String str3 = ((SsoRefused) ssoState).title;
                    if (str3 != null) {
                        str3 = StringsKt.isBlank(str3) ? null : str3;
                        if (str3 == null) {
                            str3 = loginFragment4.getString(R.string.link_refused_title);
                            Intrinsics.checkNotNullExpressionValue(str3, "getString(...)");
                        }
                    } else {
                        str3 = loginFragment4.getString(R.string.link_refused_title);
                        Intrinsics.checkNotNullExpressionValue(str3, "getString(...)");
                    }
                    textView.setText(str3);
                    // The body is always the fixed refused text, and both the retry and settings
                    // buttons appear.
                    ViewBinding viewBinding9 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding9);
                    ((LoginBinding) viewBinding9).ssoBody.setText(R.string.link_refused_body);
                    ViewBinding viewBinding10 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding10);
                    ((LoginBinding) viewBinding10).retryButton.setVisibility(View.VISIBLE);
                    ViewBinding viewBinding11 = loginFragment4.binding;
                    Intrinsics.checkNotNull(viewBinding11);
                    ((LoginBinding) viewBinding11).openSettingsButton.setVisibility(View.VISIBLE);
                } else if (Intrinsics.areEqual(ssoState, SsoOffline.INSTANCE)) {
                    // The offline and sign-in-first states leave the SSO views alone. Each posts a
                    // message to SignInViewModel and calls dismissNotice on the other view model.
                    SignInViewModel createViewModel = loginFragment4.createViewModel();
                    String string2 = loginFragment4.getString(R.string.link_offline);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    createViewModel.setMessage(string2);
                    loginFragment4.getViewModel().dismissNotice();
                } else {
                    // Any SsoState outside these four kinds throws NoWhenBranchMatchedException.
                    if (!(ssoState instanceof SignInFirstNotice)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    SignInViewModel createViewModel2 = loginFragment4.createViewModel();
                    String string3 = loginFragment4.getString(R.string.scan_sign_in_first);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    createViewModel2.setMessage(string3);
                    loginFragment4.getViewModel().dismissNotice();
                }
                // refreshState runs after every handled SSO state.
                LoginFragment.refreshState(loginFragment4);
                return Unit.INSTANCE;

            case 4:
                // Loading flag; while it is true, the action buttons below are disabled.
                boolean loading = ((Boolean) obj).booleanValue();
                LoginFragment loginFragment5 = this.fragment;
                // refreshButtons runs first, so the enabled states set after it are the ones left
                // when this branch returns.
                LoginFragment.refreshButtons(loginFragment5);
                View resendView = LoginFragment.getBinding(loginFragment5).btnResendCode;
                // The resend, Google, email-code, SSO and alternate buttons share one value:
                // enabled exactly when not loading.
                boolean enabled = !loading;
                resendView.setEnabled(enabled);
                LoginFragment.getBinding(loginFragment5).btnGoogle.setEnabled(enabled);
                LoginFragment.getBinding(loginFragment5).btnEmailCode.setEnabled(enabled);
                LoginFragment.getBinding(loginFragment5).ssoButton.setEnabled(enabled);
                LoginFragment.getBinding(loginFragment5).altButton.setEnabled(enabled);
                CircularProgressIndicator circularProgressIndicator = LoginFragment.getBinding(loginFragment5).progress;
                Intrinsics.checkNotNullExpressionValue(circularProgressIndicator, "progress");
                // Both progress indicators are passed loading itself, the opposite of the buttons'
                // enabled value.
                f0.e_2.J(circularProgressIndicator, loading);
                CircularProgressIndicator circularProgressIndicator2 = LoginFragment.getBinding(loginFragment5).progressTotp;
                Intrinsics.checkNotNullExpressionValue(circularProgressIndicator2, "progressTotp");
                f0.e_2.J(circularProgressIndicator2, loading);
                MaterialButton materialButton = LoginFragment.getBinding(loginFragment5).verifyTotpButton;
                // Verification needs both idle and a full code: with loading false, a
                // five-character code leaves the button disabled and a six-character one enables
                // it.
                materialButton.setEnabled(!loading && LoginFragment.getBinding(loginFragment5).totpBoxes.getCode().length() >= 6);
                return Unit.INSTANCE;

            case 5:
                // First is the mode; second is a flag that, in sign-up mode, adds the code group
                // and picks the create-account label.
                Pair pair = (Pair) obj;
                LoginFragment loginFragment6 = this.fragment;
                ErrorListEvent errorListEvent = (ErrorListEvent) pair.getFirst();
                boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
                // Only SIGN_UP counts as sign-up; every other ErrorListEvent gives the sign-in
                // layout.
                boolean z2 = errorListEvent == ErrorListEvent.SIGN_UP;
                LoginFragment.getBinding(loginFragment6).modeGroup.check(z2 ? R.id.btnModeSignUp : R.id.btnModeSignIn);
                LoginFragment.getBinding(loginFragment6).identifierLabel.setText(z2 ? R.string.email_hint : R.string.identifier_hint);
                LoginFragment.getBinding(loginFragment6).passwordLabel.setText(z2 ? R.string.password_min_hint : R.string.password_hint);
                TextView textView2 = LoginFragment.getBinding(loginFragment6).btnForgotPassword;
                Intrinsics.checkNotNullExpressionValue(textView2, "btnForgotPassword");
                // The forgot-password and email-code controls are passed the sign-in flag, which
                // is the negation of z2.
                f0.e_2.J(textView2, !z2);
                MaterialButton materialButton2 = LoginFragment.getBinding(loginFragment6).btnGoogle;
                Intrinsics.checkNotNullExpressionValue(materialButton2, "btnGoogle");
                f0.e_2.J(materialButton2, !StringsKt.isBlank(""));
                TextView textView3 = LoginFragment.getBinding(loginFragment6).btnEmailCode;
                Intrinsics.checkNotNullExpressionValue(textView3, "btnEmailCode");
                f0.e_2.J(textView3, !z2);
                LinearLayout linearLayout2 = LoginFragment.getBinding(loginFragment6).altGroup;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "altGroup");
                f0.e_2.J(linearLayout2, !StringsKt.isBlank("") || !z2);
                LinearLayout linearLayout3 = LoginFragment.getBinding(loginFragment6).nicknameGroup;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "nicknameGroup");
                // The nickname group is passed the sign-up flag.
                f0.e_2.J(linearLayout3, z2);
                LinearLayout linearLayout4 = LoginFragment.getBinding(loginFragment6).codeGroup;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "codeGroup");
                // The code group needs sign-up mode and the pair's flag together.
                f0.e_2.J(linearLayout4, z2 && booleanValue);
                // Sign-in mode gives sign_in; sign-up with the flag gives create_account; sign-up
                // without it gives continue_action.
                LoginFragment.getBinding(loginFragment6).actionButton.setText(!z2 ? R.string.sign_in : booleanValue ? R.string.create_account : R.string.continue_action);
                LoginFragment.refreshButtons(loginFragment6);
                return Unit.INSTANCE;

            case 6:
                // Seconds left before a code can be resent; it is also formatted into the
                // countdown label.
                int intValue = ((Number) obj).intValue();
                LoginFragment loginFragment7 = this.fragment;
                LoginFragment.getBinding(loginFragment7).tvResendIn.setText(loginFragment7.getString(R.string.resend_in, Integer.valueOf(intValue)));
                TextView textView4 = LoginFragment.getBinding(loginFragment7).tvResendIn;
                Intrinsics.checkNotNullExpressionValue(textView4, "tvResendIn");
                // Example: 30 flags the countdown label true and hides the resend button; 0 or any
                // negative value flags the label false and shows the button.
                f0.e_2.J(textView4, intValue > 0);
                View view = LoginFragment.getBinding(loginFragment7).btnResendCode;
                Intrinsics.checkNotNullExpressionValue(view, "btnResendCode");
                // 4 and 0 are View.INVISIBLE and View.VISIBLE; INVISIBLE keeps the button's space
                // in the layout while the countdown runs.
                view.setVisibility(intValue > 0 ? 4 : 0);
                return Unit.INSTANCE;

            case 7:
                MessageSource messageSource = (MessageSource) obj;
                LoginFragment loginFragment8 = this.fragment;
                // Null values are ignored; a source first clears pendingCode on getViewModel() and
                // is then handed to SignInViewModel through setSignIn.
                if (messageSource != null) {
                    loginFragment8.getViewModel().pendingCode.setValue(null);
                    loginFragment8.createViewModel().setSignIn(messageSource);
                }
                return Unit.INSTANCE;

            case 8:
                SsoResult ssoResult = (SsoResult) obj;
                LoginFragment loginFragment9 = this.fragment;
                SignInViewModel createViewModel3 = loginFragment9.createViewModel();
                // Only SsoPending counts as active; every other result, null included, counts as
                // inactive.
                boolean areEqual = Intrinsics.areEqual(ssoResult, SsoPending.INSTANCE);
                // Changes happen only on a switch. Example: pending while inactive sets ssoActive,
                // clears messageFlow and calls setLoading(true). A later failure sets ssoActive
                // false and calls setLoading(false). A second pending in a row changes nothing.
                if (areEqual != createViewModel3.ssoActive) {
                    createViewModel3.ssoActive = areEqual;
                    if (areEqual) {
                        createViewModel3.messageFlow.setValue(null);
                    }
                    createViewModel3.setLoading(areEqual);
                }
                ViewBinding viewBinding12 = loginFragment9.binding;
                Intrinsics.checkNotNull(viewBinding12);
                // The flag passed with ssoIndicator is true only for SsoPending.
                f0.e_2.J(((LoginBinding) viewBinding12).ssoIndicator, Intrinsics.areEqual(ssoResult, SsoPending.INSTANCE));
                if (ssoResult instanceof SsoFailed) {
                    SignInViewModel createViewModel4 = loginFragment9.createViewModel();
                    String str4 = ((SsoFailed) ssoResult).message;
                    // The failure's own message is used when it is non-null and not blank;
                    // otherwise the sso_failed string is used.
                    String string4 = str4 != null ? StringsKt.isBlank(str4) ? null : str4 : null;
                    if (string4 == null) {
                        string4 = loginFragment9.getString(R.string.sso_failed);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    }
                    createViewModel4.setMessage(string4);
                    MutableStateFlow mutableStateFlow = loginFragment9.getViewModel().ssoResult;
                    // The flow's current value is checked, not the emitted one. A stored SsoFailed
                    // is replaced with SsoDone, so a later emission of that flow carries SsoDone,
                    // and this branch handles it without posting a message.
                    if (mutableStateFlow.getValue() instanceof SsoFailed) {
                        mutableStateFlow.setValue(SsoDone.INSTANCE);
                    }
                }
                return Unit.INSTANCE;

            case 9:
                // Null means there is no TOTP error; otherwise the value is DeleteReason or an
                // ErrorMessage.
                HubNoChange hubNoChange = (HubNoChange) obj;
                LoginFragment loginFragment10 = this.fragment;
                View view3 = LoginFragment.getBinding(loginFragment10).tvTotpError;
                Intrinsics.checkNotNullExpressionValue(view3, "tvTotpError");
                // Error and hint swap places, so exactly one of the two is visible.
                view3.setVisibility(hubNoChange != null ? View.VISIBLE : View.GONE);
                View view4 = LoginFragment.getBinding(loginFragment10).tvTotpHint;
                Intrinsics.checkNotNullExpressionValue(view4, "tvTotpHint");
                view4.setVisibility(hubNoChange != null ? View.GONE : View.VISIBLE);
                if (hubNoChange != null) {
                    // DeleteReason shows the fixed incorrect-code text, and an ErrorMessage shows
                    // its own text; both then mark the code boxes as wrong and give haptic
                    // feedback.
                    if (hubNoChange.equals(DeleteReason.INSTANCE)) {
                        LoginFragment.getBinding(loginFragment10).tvTotpError.setText(R.string.login_totp_incorrect);
                        LoginFragment.getBinding(loginFragment10).totpBoxes.showError();
                        CodeBoxesView codeBoxesView = LoginFragment.getBinding(loginFragment10).totpBoxes;
                        Intrinsics.checkNotNullExpressionValue(codeBoxesView, "totpBoxes");
                        ChatUtilsKt.hapticFeedbackView(codeBoxesView);
                    } else {
                        // Any other kind of HubNoChange throws NoWhenBranchMatchedException.
                        if (!(hubNoChange instanceof ErrorMessage)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        LoginFragment.getBinding(loginFragment10).tvTotpError.setText(((ErrorMessage) hubNoChange).text);
                        LoginFragment.getBinding(loginFragment10).totpBoxes.showError();
                        CodeBoxesView codeBoxesView2 = LoginFragment.getBinding(loginFragment10).totpBoxes;
                        Intrinsics.checkNotNullExpressionValue(codeBoxesView2, "totpBoxes");
                        ChatUtilsKt.hapticFeedbackView(codeBoxesView2);
                    }
                }
                return Unit.INSTANCE;

            default:
                // Whether the TOTP step is showing; this default branch serves every collectorId
                // not matched above.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                LoginFragment loginFragment11 = this.fragment;
                androidx.activity.OnBackPressedCallback toggleHolder = loginFragment11.totpToggle;
                // The back-press callback is enabled only while the TOTP step is showing.
                toggleHolder.setEnabled(booleanValue2);
                Object callback = null; // setEnabled has run the callback that follows the flag
                if (callback != null) {
                    ((Function0) callback).invoke();
                }
                // refreshState runs before the step-specific view changes below.
                LoginFragment.refreshState(loginFragment11);
                if (booleanValue2) {
                    ViewBinding viewBinding13 = loginFragment11.binding;
                    Intrinsics.checkNotNull(viewBinding13);
                    TextView textView7 = ((LoginBinding) viewBinding13).totpMessage;
                    // The message uses the current sign-in source's text when both the source and
                    // its text are non-null; otherwise delete_verify_code is shown.
                    MessageSource messageSource2 = loginFragment11.createViewModel().currentSignIn;
                    String text = messageSource2 != null ? messageSource2.getText() : null;
                    String string5 = text != null ? loginFragment11.getString(R.string.login_totp_message, text) : null;
                    if (string5 == null) {
                        string5 = loginFragment11.getString(R.string.delete_verify_code);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    }
                    textView7.setText(string5);
                    // Scrolls to the top, then gives the code boxes input focus.
                    ViewBinding viewBinding14 = loginFragment11.binding;
                    Intrinsics.checkNotNull(viewBinding14);
                    ((LoginBinding) viewBinding14).scrollView.scrollTo(0, 0);
                    ViewBinding viewBinding15 = loginFragment11.binding;
                    Intrinsics.checkNotNull(viewBinding15);
                    ((LoginBinding) viewBinding15).totpBoxes.requestInputFocus();
                } else {
                    // Leaving the step clears the code boxes and hides the soft keyboard.
                    ViewBinding viewBinding16 = loginFragment11.binding;
                    Intrinsics.checkNotNull(viewBinding16);
                    ((LoginBinding) viewBinding16).totpBoxes.reset();
                    Window window2 = loginFragment11.requireActivity().getWindow();
                    Intrinsics.checkNotNullExpressionValue(window2, "getWindow(...)");
                    View decorView2 = window2.getDecorView();
                    WindowInsetsControllerCompat keyboardController2 = new WindowInsetsControllerCompat(window2, decorView2);
                    keyboardController2.hide(WindowInsetsCompat.Type.ime());
                }
                return Unit.INSTANCE;
        }
    }
}
