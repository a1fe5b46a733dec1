package app.base;

import com.peltato.console.presentation.main.HiltMainActivity;
import com.peltato.console.presentation.main.MainActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * MainActivity's parts that its Java collectors (MainStateHandler) read as fields: the lock
 * prompt controller and the two guard screens, each made on first use by {@link MainSetupProvider}
 * (0 the lock's BiometricPromptController, 1 the device-warning guard, 2 the secure-connection
 * guard).
 */
public abstract class MainActivityBase extends HiltMainActivity {
    public final Lazy lockScreenController = LazyKt.lazy(new MainSetupProvider((MainActivity) (Object) this, 0));
    public final Lazy loginSessionGuard = LazyKt.lazy(new MainSetupProvider((MainActivity) (Object) this, 1));
    public final Lazy networkGuard = LazyKt.lazy(new MainSetupProvider((MainActivity) (Object) this, 2));

    /** Checks the release again (MainStateHandler's default case): the session check MainActivity runs on start. */
    public static void launchUpdateCheck(MainActivity activity) {
        activity.getViewModel().checkSession(false);
    }
}
