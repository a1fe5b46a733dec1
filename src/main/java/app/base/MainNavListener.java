/*
 * Reacts to navigation changes in MainActivity by scheduling a MainRunnable on the activity's
 * container view. It does this only when the view model's isAuthenticated is FALSE and the new
 * destination is not in authScreenIds. The runnable is posted rather than run directly, so it
 * executes after this callback returns.
 */
package app.base;

import androidx.viewbinding.ViewBinding;

import app.runnables.MainRunnable;
import com.peltato.console.databinding.ActivityMainBinding;
import com.peltato.console.presentation.main.MainActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import android.os.Bundle;

public final class MainNavListener implements NavController.OnDestinationChangedListener {
    public final /* synthetic */ MainActivity owner;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Set<String> authScreenIds = MainActivity.authScreenIds;
        Intrinsics.checkNotNullParameter(destination, "destination");

        // Only acts while not authenticated and outside the auth screens.
        if (!Intrinsics.areEqual(owner.getViewModel()
                .isAuthenticated
                .getValue(), Boolean.FALSE)) {
            return;
        }

        if (authScreenIds.contains(destination.getId())) {
            return;
        }

        final MainActivity opt = owner;
        ViewBinding binding = opt.binding;
        // An unset binding throws UninitializedPropertyAccessException here rather than continuing
        // with null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ActivityMainBinding) binding).container.post(new MainRunnable(12, opt));
    }

    public /* synthetic */ MainNavListener(MainActivity owner) {
        this.owner = owner;
    }
}
