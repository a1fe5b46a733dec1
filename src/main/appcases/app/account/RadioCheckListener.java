package app.account;

import android.widget.RadioGroup;

import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.DetailsTab;
import app.ui.base.BaseFragment;
import com.peltato.console.R;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's part of app/account/RadioCheckListener.java: the chat details tab toggle
 * (ChatDetailsFragment, `which` 1). The original's other cases repeat listeners the Kotlin
 * screens hold themselves (DeleteAccountFragment.kt's reason group, the login screen's mode
 * toggle); the original stays in the tree out of the build.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int which;
    public final BaseFragment fragment;

    public RadioCheckListener(BaseFragment baseFragment, int which) {
        this.which = which;
        this.fragment = baseFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.which) {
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
                throw new IllegalArgumentException("RadioCheckListener: no app case " + this.which);
        }
    }
}
