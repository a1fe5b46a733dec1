/*
 * Click actions of the secure account screen, each resolving the NavController from the fragment's
 * host at click time.
 */
package app.account;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.account.SecureAccountFragment;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import navigation.NavigationHelper;

public final class SecureAccountClickHandler implements Function1 {
    // 0 navigates back, any other value opens the secure account screen through the navigation helper.
    public final int index;
    public final SecureAccountFragment fragment;

    public SecureAccountClickHandler(SecureAccountFragment secureAccountFragment, int index) {
        this.index = index;
        this.fragment = secureAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SecureAccountFragment secureAccountFragment = this.fragment;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // navigateUp returns to the previous destination of the fragment's navigation
                // graph, and its result is ignored.
                NavHostFragment.findNavController(secureAccountFragment).navigateUp();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Navigates to the secureAccountFragment destination with the screen's title
                // string, and the remaining arguments are passed to NavigationHelper.navigate as
                // given.
                NavigationHelper.navigate(NavHostFragment.findNavController(secureAccountFragment), R.string.secure_account_title, R.id.secureAccountFragment, null, null, R.id.secureAccountFragment, 56);
                return Unit.INSTANCE;
        }
    }
}
