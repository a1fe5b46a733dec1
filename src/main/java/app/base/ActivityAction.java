package app.base;

import com.peltato.console.presentation.main.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * An action of MainActivity's guard screens, run on a button (ClickRouter cases 1 and 2): the
 * {@link MainSetupProvider} case of the same number (4 continues past the device warning, 5 signs
 * out from it).
 */
public final class ActivityAction implements Function0<Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MainSetupProvider(activity, kind).invoke();
    }
}
