package f0;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The click and visibility helpers of {@link app.ui.click.ClickBinder} under R8's outlined names,
 * as their callers import them.
 */
public final class e_2 extends app.ui.click.ClickBinder {

    private e_2() {
    }

    /** Binds a click, at most one each {@link #CLICK_INTERVAL_MS}. */
    public static void D(View view, Function1 onClick) {
        bind(view, onClick);
    }

    public static void D(View view, View.OnClickListener listener) {
        bind(view, listener);
    }

    /** Shows the view when {@code visible}, else hides it. */
    public static void J(View view, boolean visible) {
        setVisible(view, visible);
    }
}
