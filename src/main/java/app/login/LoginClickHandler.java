package app.login;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import base.BaseFragment;
import app.ui.binding.LoginBinding;
import app.chat.SuspendTask;
import app.chatdetails.CoroutineLambda;

import com.peltato.console.R;
import com.peltato.console.presentation.login.LoginFragment;

/**
 * One handler type serves many login callbacks. The id given to the constructor picks the branch,
 * and any id not listed falls to the last branch.
 */
public final class LoginClickHandler implements qb.l_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LoginFragment fragment;

    public LoginClickHandler(LoginFragment loginFragment, int i) {
        this.$r8$classId = i;
        this.fragment = loginFragment;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                View view = (View) obj;
                rb.k_2.e(view, "it");
                this.fragment.getViewModel().close();
                return cb.l_2.a;
            case 1:
                View view2 = (View) obj;
                rb.k_2.e(view2, "it");
                this.fragment.createViewModel().clearError();
                return cb.l_2.a;
            case 2:
                View view3 = (View) obj;
                rb.k_2.e(view3, "it");
                SignInViewModel createViewModel = this.fragment.createViewModel();
                GoogleAccount googleAccount = (GoogleAccount) createViewModel.errorFlow.getValue();
                // Nothing starts without a stored Google account, or while showEvent holds true.
                if (googleAccount == null || ((Boolean) ((dc.p0_2) createViewModel.showEvent.N).getValue()).booleanValue()) {
                    return cb.l_2.a;
                }
                // The old message is cleared and loading is set before the request is launched.
                createViewModel.messageFlow.i(null);
                createViewModel.setLoading(true);
                ac.z_2.p(androidx.lifecycle.w0_2.f(createViewModel), null, new SignInContinuation(createViewModel, googleAccount, null, 0), 3);
                return cb.l_2.a;
            case 3:
                View view4 = (View) obj;
                rb.k_2.e(view4, "it");
                LoginFragment loginFragment = this.fragment;
                u3.a_2 viewBinding7 = loginFragment.binding;
                rb.k_2.b(viewBinding7);
                Editable text = ((LoginBinding) viewBinding7).emailInput.getText();
                // A missing Editable becomes an empty string, so the checks below never see null.
                String obj2 = text != null ? text.toString() : null;
                String str = obj2 == null ? "" : obj2;
                u3.a_2 viewBinding8 = loginFragment.binding;
                rb.k_2.b(viewBinding8);
                Editable text2 = ((LoginBinding) viewBinding8).passwordInput.getText();
                String obj3 = text2 != null ? text2.toString() : null;
                String str2 = obj3 == null ? "" : obj3;
                // 0 signs in with email and password, 1 also sends first and last name, and any
                // other ordinal throws.
                switch (((ErrorListEvent) ((dc.p0_2) loginFragment.createViewModel().loadSettings.N).getValue()).ordinal()) {
                    case 0:
                        SignInViewModel createViewModel2 = loginFragment.createViewModel();
                        // Stops if the email fails the L check, the password is empty, or
                        // showEvent is true.
                        if (zb.k_2.L(str) || str2.length() == 0 || ((Boolean) ((dc.p0_2) createViewModel2.showEvent.N).getValue()).booleanValue()) {
                            return cb.l_2.a;
                        }
                        createViewModel2.messageFlow.i(null);
                        createViewModel2.setLoading(true);
                        ac.z_2.p(androidx.lifecycle.w0_2.f(createViewModel2), null, new androidx.lifecycle.m0_2(createViewModel2, str, str2, null, 11), 3);
                        return cb.l_2.a;
                    case 1:
                        SignInViewModel createViewModel3 = loginFragment.createViewModel();
                        u3.a_2 viewBinding9 = loginFragment.binding;
                        rb.k_2.b(viewBinding9);
                        Editable text3 = ((LoginBinding) viewBinding9).firstNameInput.getText();
                        String obj4 = text3 != null ? text3.toString() : null;
                        u3.a_2 viewBinding10 = loginFragment.binding;
                        rb.k_2.b(viewBinding10);
                        Editable text4 = ((LoginBinding) viewBinding10).lastNameInput.getText();
                        // First and last name stay null when their Editable is null. Unlike email
                        // and password, they are not checked before the request.
                        String obj5 = text4 != null ? text4.toString() : null;
                        if (zb.k_2.L(str) || str2.length() == 0 || ((Boolean) ((dc.p0_2) createViewModel3.showEvent.N).getValue()).booleanValue()) {
                            return cb.l_2.a;
                        }
                        createViewModel3.messageFlow.i(null);
                        createViewModel3.setLoading(true);
                        ac.z_2.p(androidx.lifecycle.w0_2.f(createViewModel3), null, new CodeVerificationContinuation(createViewModel3, str, str2, obj4, obj5, null), 3);
                        return cb.l_2.a;
                    default:
                        throw new ac.q_2();
                }
            case 4:
                View view5 = (View) obj;
                rb.k_2.e(view5, "it");
                LoginFragment loginFragment2 = this.fragment;
                SignInViewModel createViewModel4 = loginFragment2.createViewModel();
                u3.a_2 viewBinding11 = loginFragment2.binding;
                rb.k_2.b(viewBinding11);
                Editable text5 = ((LoginBinding) viewBinding11).emailInput.getText();
                String obj6 = text5 != null ? text5.toString() : null;
                String str3 = obj6 == null ? "" : obj6;
                if (zb.k_2.L(str3) || ((Boolean) ((dc.p0_2) createViewModel4.showEvent.N).getValue()).booleanValue()) {
                    return cb.l_2.a;
                }
                createViewModel4.messageFlow.i(null);
                createViewModel4.setLoading(true);
                ac.z_2.p(androidx.lifecycle.w0_2.f(createViewModel4), null, new CoroutineLambda(createViewModel4, str3, null, 13), 3);
                return cb.l_2.a;
            case 5:
                View view6 = (View) obj;
                rb.k_2.e(view6, "it");
                LoginFragment loginFragment3 = this.fragment;
                // The task starts only while showEvent is false.
                if (!((Boolean) ((dc.p0_2) loginFragment3.createViewModel().showEvent.N).getValue()).booleanValue()) {
                    ac.z_2.p(androidx.lifecycle.w0_2.d(loginFragment3.w()), null, new SuspendTask(14, null, loginFragment3), 3);
                }
                return cb.l_2.a;
            case 6:
                View view7 = (View) obj;
                rb.k_2.e(view7, "it");
                BaseFragment baseFragment = this.fragment;
                d3.y_2 navController = e0.e_2.n(baseFragment);
                u3.a_2 viewBinding14 = baseFragment.binding;
                rb.k_2.b(viewBinding14);
                Editable text6 = ((LoginBinding) viewBinding14).emailInput.getText();
                // The email goes in as the "email" argument, or null when the field has no
                // Editable.
                navController.d(R.id.forgotPasswordFragment, d7.b_2.f(new cb.e_2("email", text6 != null ? zb.k_2.c0(text6.toString()).toString() : null)), null);
                return cb.l_2.a;
            case 7:
                View view8 = (View) obj;
                rb.k_2.e(view8, "it");
                LoginFragment loginFragment5 = this.fragment;
                // A failure to open the site is captured and ignored
                try {
                    loginFragment5.c0(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example")));
                } catch (Throwable e) {
                    b0.f_2.f(e);
                }
                return cb.l_2.a;
            case 8:
                String str4 = (String) obj;
                rb.k_2.e(str4, "code");
                LoginFragment loginFragment6 = this.fragment;
                // codeFlow is reset to null on every change of the code.
                loginFragment6.createViewModel().codeFlow.i(null);
                // Verify stays disabled while showEvent is true or the code is under 6 characters.
                // For example, "12345" keeps it off and "123456" turns it on.
                u3.a_2 viewBinding12 = loginFragment6.binding;
                rb.k_2.b(viewBinding12);
                ((LoginBinding) viewBinding12).verifyButton.setEnabled(!((Boolean) ((dc.p0_2) loginFragment6.createViewModel().showEvent.N).getValue()).booleanValue() && str4.length() >= 6);
                return cb.l_2.a;
            case 9:
                String str5 = (String) obj;
                rb.k_2.e(str5, "it");
                // The code reaches verifyCode here with no length check; the 6-character rule only
                // governs the button.
                this.fragment.createViewModel().verifyCode(str5);
                return cb.l_2.a;
            case 10:
                View view9 = (View) obj;
                rb.k_2.e(view9, "it");
                LoginFragment loginFragment7 = this.fragment;
                SignInViewModel createViewModel5 = loginFragment7.createViewModel();
                u3.a_2 viewBinding13 = loginFragment7.binding;
                rb.k_2.b(viewBinding13);
                createViewModel5.verifyCode(((LoginBinding) viewBinding13).codeInput.getCode());
                return cb.l_2.a;
            case 11:
                View view10 = (View) obj;
                rb.k_2.e(view10, "it");
                this.fragment.navigateNext();
                return cb.l_2.a;
            default:
                // Closes the view model and then navigates; id 11 navigates without closing.
                View view11 = (View) obj;
                rb.k_2.e(view11, "it");
                LoginFragment loginFragment8 = this.fragment;
                loginFragment8.getViewModel().close();
                loginFragment8.navigateNext();
                return cb.l_2.a;
        }
    }
}
