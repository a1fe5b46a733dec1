/*
 * Turns a click on a row of the security screen into navigation from the owning SecurityFragment.
 * Each instance is fixed to one index when it is built, and invoke switches on that index. Most
 * indices navigate straight to a destination. The password, email, mobile and Google cases first
 * read the current user from the fragment's view model and choose a route from its state. Every
 * case rejects a null view before acting, and each returns Unit.
 */
package app.account;

import android.content.Context;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.SecurityFragment;

import app.avatar.ConfirmSheets;
import androidx.navigation.fragment.NavHostFragment;
import app.navigation.NavigationHelper;
import app.ui.base.BaseFragment;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Set;

// Click handler shared by the rows of the security screen; index selects the row.
public final class SecurityClickHandler implements Function1 {
    /**
     * Picks the case in invoke; 0 to 8 have their own destinations, and any other value opens the
     * devices screen.
     */
    public final int index;
    public final SecurityFragment fragment;

    public SecurityClickHandler(SecurityFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        int row = index;
        View view = (View) o;
        switch (row) {
            case 0:
                // Each case checks the clicked view first, so a null argument throws before any
                // navigation.
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController(fragment).navigate(R.id.signInHistoryFragment, null, null);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController(fragment).navigate(R.id.deleteAccountFragment, null, null);
                break;
            case 2:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    BaseFragment base = fragment;
                    // me may not be loaded yet; a null user takes the change-password branch, the
                    // same as a user who already has a password.
                    User value = (User) base.getViewModel().me.getValue();
                    if (value != null && !value.getPasswordSet()) {
                        NavController navController = NavHostFragment.findNavController(base);
                        Pair[] pairs = new Pair[1];
                        String email = value.getEmail();
                        pairs[0] = new Pair("email", email);
                        // The forgot-password screen gets the user's email in its arguments under
                        // the key email.
                        navController.navigate(R.id.forgotPasswordFragment, BundleKt.bundleOf(pairs), null);
                    } else {
                        NavHostFragment.findNavController(base).navigate(R.id.changePasswordFragment, null, null);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    BaseFragment base = fragment;
                    NavController navController = NavHostFragment.findNavController(base);
                    User value = (User) base.getViewModel().me.getValue();
                    String email;
                    if (value != null) {
                        email = value.getEmail();
                    } else {
                        email = null;
                    }
                    // 1 when the email is null, empty or only whitespace, else 0. Example: an
                    // email of "  " gives 1 and goes straight to emailChangeFragment, while a real
                    // address goes through togglePassword with the step_of string formatted with 1
                    // and 3.
                    int emailMissing = email != null && !StringsKt.isBlank(email) ? 0 : 1;
                    Intrinsics.checkNotNullParameter(navController, "navController");
                    if (emailMissing != 0) {
                        navController.navigate(R.id.emailChangeFragment, null, null);
                    } else {
                        NavigationHelper.togglePassword(navController, R.string.email_change_title, R.id.emailChangeFragment, null,
                                navController.getContext().getString(R.string.step_of, Integer.valueOf(1), Integer.valueOf(3)), null, 8);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    BaseFragment base = fragment;
                    User value = (User) base.getViewModel().me.getValue();
                    String phone;
                    if (value != null) {
                        phone = value.getPhone();
                    } else {
                        phone = null;
                    }
                    // Reverse of the email case: a user with a non-blank phone goes directly to
                    // mobileFragment, while no user or a blank phone goes through togglePassword
                    // with action set to edit.
                    if (phone != null && !StringsKt.isBlank(phone)) {
                        NavController navController = NavHostFragment.findNavController(base);
                        Intrinsics.checkNotNullParameter(navController, "navController");
                        navController.navigate(R.id.mobileFragment, null, null);
                    } else {
                        NavController navController = NavHostFragment.findNavController(base);
                        Intrinsics.checkNotNullParameter(navController, "navController");
                        NavigationHelper.togglePassword(navController, R.string.security_mobile, R.id.mobileFragment,
                                BundleKt.bundleOf(new Pair("action", "edit")), null, null, 48);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController(fragment).navigate(R.id.antiPhishingFragment, null, null);
                break;
            case 6:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    SecurityFragment securityFragment = fragment;
                    User value = (User) securityFragment.getViewModel().me.getValue();
                    // Does nothing when the user is not loaded or the login methods already
                    // contain google; loginMethods must hold a non-null Set at this point.
                    if (value != null && !((Set) securityFragment.getSecurityViewModel().loginMethods.getValue()).contains("google")) {
                        // googleLinked may be null, and anything other than TRUE counts as not
                        // linked, which starts the googleLink action.
                        if (!Intrinsics.areEqual(value.getGoogleLinked(), Boolean.TRUE)) {
                            securityFragment.navigateWithAction("googleLink");
                        } else {
                            // Already linked: ask before disconnecting.
                            Context context = securityFragment.requireContext();
                            // The title, message and confirm strings are checked non-null before
                            // being handed to the confirmation sheet.
                            String title = securityFragment.getString(R.string.google_disconnect_title);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                            String message = securityFragment.getString(R.string.google_disconnect_message);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            String confirm = securityFragment.getString(R.string.google_disconnect_confirm);
                            Intrinsics.checkNotNullExpressionValue(confirm, "getString(...)");
                            ConfirmSheets.show(context, title, message, confirm, true, null, null, null, null, null,
                                    new d3.k_2(value, 9, securityFragment), 992);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController(fragment).navigate(R.id.authenticatorFragment, null, null);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController(fragment).navigate(R.id.appLockFragment, null, null);
                break;
            default:
                // Covers index 9 and every other value outside 0 to 8.
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController(fragment).navigate(R.id.devicesFragment, null, null);
                break;
        }
        // Cases that break end here; the braced cases return the same Unit earlier.
        return Unit.INSTANCE;
    }
}
