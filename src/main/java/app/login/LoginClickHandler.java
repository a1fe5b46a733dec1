/*
 * Acts as a single callback for many login fragment actions, with the int given to the constructor
 * choosing which one invoke performs. Most cases read the binding's inputs, check the sign-in view
 * model's showEvent and return with no effect while it is true. The cases that start a request
 * first clear messageFlow, then set loading to true, then call the view model, so no old message
 * stays visible during the request. Cases 8 and 9 take a String code instead of a View.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import app.ui.base.BaseFragment;
import app.ui.binding.LoginBinding;
import app.chat.SuspendTask;
import app.chatdetails.CoroutineLambda;

import com.peltato.console.R;
import com.peltato.console.presentation.login.LoginFragment;
import androidx.viewbinding.ViewBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

public final class LoginClickHandler implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LoginFragment fragment;

    public LoginClickHandler(LoginFragment loginFragment, int i) {
        // Selects the branch of invoke: values 0 to 11 each map to a case, and any other value
        // runs the default branch.
        this.$r8$classId = i;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // This case closes through getViewModel, while the other cases act on
                // createViewModel.
                this.fragment.getViewModel().close();
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                this.fragment.createViewModel().clearError();
                return Unit.INSTANCE;
            case 2:
                View view3 = (View) obj;
                Intrinsics.checkNotNullParameter(view3, "it");
                SignInViewModel createViewModel = this.fragment.createViewModel();
                // errorFlow holds the pending GoogleAccount; when it is null there is nothing to
                // create, so the click does nothing.
                GoogleAccount googleAccount = (GoogleAccount) createViewModel.errorFlow.getValue();
                if (googleAccount == null || ((Boolean) createViewModel.showEvent.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                createViewModel.messageFlow.setValue(null);
                createViewModel.setLoading(true);
                createViewModel.createGoogleAccount(googleAccount);
                return Unit.INSTANCE;
            case 3:
                View view4 = (View) obj;
                Intrinsics.checkNotNullParameter(view4, "it");
                LoginFragment loginFragment = this.fragment;
                ViewBinding viewBinding7 = loginFragment.binding;
                Intrinsics.checkNotNull(viewBinding7);
                Editable text = ((LoginBinding) viewBinding7).emailInput.getText();
                // A null Editable becomes "", so the blank and length checks below never see null.
                String obj2 = text != null ? text.toString() : null;
                String str = obj2 == null ? "" : obj2;
                ViewBinding viewBinding8 = loginFragment.binding;
                Intrinsics.checkNotNull(viewBinding8);
                Editable text2 = ((LoginBinding) viewBinding8).passwordInput.getText();
                String obj3 = text2 != null ? text2.toString() : null;
                String str2 = obj3 == null ? "" : obj3;
                // The ordinal of loadSettings picks the form: 0 means password sign-in and 1 means
                // sign-up. Any other ordinal throws NoWhenBranchMatchedException.
                switch (((ErrorListEvent) loginFragment.createViewModel().loadSettings.getValue()).ordinal()) {
                    case 0:
                        SignInViewModel createViewModel2 = loginFragment.createViewModel();
                        // The email must be non-blank, but the password only needs to be
                        // non-empty. For example, email " " is rejected, while password " "
                        // passes.
                        if (StringsKt.isBlank(str) || str2.length() == 0 || ((Boolean) createViewModel2.showEvent.getValue()).booleanValue()) {
                            return Unit.INSTANCE;
                        }
                        createViewModel2.messageFlow.setValue(null);
                        createViewModel2.setLoading(true);
                        createViewModel2.signInWithPassword(str, str2);
                        return Unit.INSTANCE;
                    case 1:
                        SignInViewModel createViewModel3 = loginFragment.createViewModel();
                        ViewBinding viewBinding9 = loginFragment.binding;
                        Intrinsics.checkNotNull(viewBinding9);
                        // First and last names are not required. Each may be null, or blank, when
                        // passed to signUp.
                        Editable text3 = ((LoginBinding) viewBinding9).firstNameInput.getText();
                        String obj4 = text3 != null ? text3.toString() : null;
                        ViewBinding viewBinding10 = loginFragment.binding;
                        Intrinsics.checkNotNull(viewBinding10);
                        Editable text4 = ((LoginBinding) viewBinding10).lastNameInput.getText();
                        String obj5 = text4 != null ? text4.toString() : null;
                        if (StringsKt.isBlank(str) || str2.length() == 0 || ((Boolean) createViewModel3.showEvent.getValue()).booleanValue()) {
                            return Unit.INSTANCE;
                        }
                        createViewModel3.messageFlow.setValue(null);
                        createViewModel3.setLoading(true);
                        createViewModel3.signUp(str, str2, obj4, obj5);
                        return Unit.INSTANCE;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 4:
                View view5 = (View) obj;
                Intrinsics.checkNotNullParameter(view5, "it");
                LoginFragment loginFragment2 = this.fragment;
                SignInViewModel createViewModel4 = loginFragment2.createViewModel();
                ViewBinding viewBinding11 = loginFragment2.binding;
                Intrinsics.checkNotNull(viewBinding11);
                Editable text5 = ((LoginBinding) viewBinding11).emailInput.getText();
                String obj6 = text5 != null ? text5.toString() : null;
                String str3 = obj6 == null ? "" : obj6;
                // Resending needs only a non-blank email and does not read the password field.
                if (StringsKt.isBlank(str3) || ((Boolean) createViewModel4.showEvent.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                createViewModel4.messageFlow.setValue(null);
                createViewModel4.setLoading(true);
                createViewModel4.resendCode(str3);
                return Unit.INSTANCE;
            case 5:
                View view6 = (View) obj;
                Intrinsics.checkNotNullParameter(view6, "it");
                LoginFragment loginFragment3 = this.fragment;
                // Google SSO starts only while showEvent is false, and this case does not touch
                // messageFlow or loading.
                if (!((Boolean) loginFragment3.createViewModel().showEvent.getValue()).booleanValue()) {
                    loginFragment3.createViewModel().startGoogleSso();
                }
                return Unit.INSTANCE;
            case 6:
                View view7 = (View) obj;
                Intrinsics.checkNotNullParameter(view7, "it");
                BaseFragment baseFragment = this.fragment;
                NavController navController = NavHostFragment.findNavController(baseFragment);
                ViewBinding viewBinding14 = baseFragment.binding;
                Intrinsics.checkNotNull(viewBinding14);
                Editable text6 = ((LoginBinding) viewBinding14).emailInput.getText();
                navController.navigate(R.id.forgotPasswordFragment, BundleKt.bundleOf(new Pair("email", text6 != null ? StringsKt.trim(text6.toString()).toString() : null)), null);
                return Unit.INSTANCE;
            case 7:
                View view8 = (View) obj;
                Intrinsics.checkNotNullParameter(view8, "it");
                LoginFragment loginFragment5 = this.fragment;
                // A failure to open the site is captured and ignored
                try {
                    loginFragment5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example")));
                } catch (Throwable e) {
                    // The failure value is built and discarded, so the click still returns
                    // normally.
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
            case 8:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "code");
                LoginFragment loginFragment6 = this.fragment;
                // Each change to the code clears codeFlow. The verify button is enabled only while
                // showEvent is false and the code has at least 6 characters: "12345" disables it
                // and "123456" enables it.
                loginFragment6.createViewModel().codeFlow.setValue(null);
                ViewBinding viewBinding12 = loginFragment6.binding;
                Intrinsics.checkNotNull(viewBinding12);
                ((LoginBinding) viewBinding12).verifyButton.setEnabled(!((Boolean) loginFragment6.createViewModel().showEvent.getValue()).booleanValue() && str4.length() >= 6);
                return Unit.INSTANCE;
            case 9:
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                // Verifies the string handed to the callback directly, without reading codeInput.
                this.fragment.createViewModel().verifyCode(str5);
                return Unit.INSTANCE;
            case 10:
                View view9 = (View) obj;
                Intrinsics.checkNotNullParameter(view9, "it");
                LoginFragment loginFragment7 = this.fragment;
                SignInViewModel createViewModel5 = loginFragment7.createViewModel();
                ViewBinding viewBinding13 = loginFragment7.binding;
                Intrinsics.checkNotNull(viewBinding13);
                // Reads the current code from codeInput at the moment of the click.
                createViewModel5.verifyCode(((LoginBinding) viewBinding13).codeInput.getCode());
                return Unit.INSTANCE;
            case 11:
                View view10 = (View) obj;
                Intrinsics.checkNotNullParameter(view10, "it");
                this.fragment.navigateNext();
                return Unit.INSTANCE;
            default:
                // Any other selector value closes through getViewModel first and only then
                // navigates on.
                View view11 = (View) obj;
                Intrinsics.checkNotNullParameter(view11, "it");
                LoginFragment loginFragment8 = this.fragment;
                loginFragment8.getViewModel().close();
                loginFragment8.navigateNext();
                return Unit.INSTANCE;
        }
    }
}
