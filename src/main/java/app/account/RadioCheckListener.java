/*
 * One checked-change listener shared by three screens: which picks the screen, and the fragment is
 * cast to that screen's type, so the which value and the fragment passed in must match or the cast
 * throws. Each branch maps the checked radio id to a value in that screen's view model.
 */
package app.account;

import android.widget.RadioGroup;

import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.DetailsTab;
import app.login.AuthMode;
import app.login.SignInViewModel;
import app.ui.base.BaseFragment;
import com.peltato.console.R;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.login.LoginFragment;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 for account deletion, 1 for chat details, any other value for login.
     */
    public final int which;
    public final BaseFragment fragment;

    public RadioCheckListener(BaseFragment baseFragment, int which) {
        this.which = which;
        this.fragment = baseFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.which) {
            case 0:
                DeleteAccountFragment deleteFragment = (DeleteAccountFragment) this.fragment;
                List list = DeleteAccountFragment.REASONS;
                // An out-of-range id gives null instead of throwing; with checkedId -1, when
                // nothing is checked, the index is -2 and screen becomes null, while checkedId 3
                // selects ENTRIES[2].
                Intrinsics.checkNotNullParameter(group, "<unused var>");
                // Radio ids are offset by one from the reason list indices.
                deleteFragment.createViewModel().screen = (DeleteReason) CollectionsKt.getOrNull(DeleteReason.ENTRIES, checkedId - 1);
                return;
            case 1:
                ChatDetailsFragment detailsFragment = (ChatDetailsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(group, "<unused var>");
                ChatDetailsViewModel vm = detailsFragment.createViewModel();
                // Any id other than tabC360 selects INFO.
                DetailsTab tab = checkedId == R.id.tabC360 ? DetailsTab.C360 : DetailsTab.INFO;
                MutableStateFlow selectedTab = vm.selectedTab;
                selectedTab.setValue(tab);
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                Intrinsics.checkNotNullParameter(group, "<unused var>");
                SignInViewModel signInViewModel = loginFragment.createViewModel();
                AuthMode mode = checkedId == R.id.btnModeSignUp ? AuthMode.SIGN_UP : AuthMode.SIGN_IN;
                MutableStateFlow stepFlow = signInViewModel.stepFlow;
                // Re-selecting the current mode is ignored, so the message is cleared only on a
                // real mode change.
                if (stepFlow.getValue() != mode) {
                    stepFlow.setValue(mode);
                    signInViewModel.messageFlow.setValue(null);
                    return;
                }
                return;
        }
    }
}
