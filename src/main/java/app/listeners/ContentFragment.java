package app.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import binding.GuardScreenBinding;
import com.peltato.console.presentation.main.MainActivity;
import guard.ScreenGuard;

/**
 * One of MainActivity's guard screens (the rooted-device warning, the failed secure connection:
 * MainStateHandler cases 0 and 6): the guard_screen layout, built once and laid over the activity
 * by {@link ScreenGuard} while it shows; {@link #hide()} takes it away.
 */
public class ContentFragment extends ScreenGuard {
    private final MainActivity activity;
    private GuardScreenBinding binding;

    public ContentFragment(MainActivity activity) {
        super(activity, activity.getVm());
        this.activity = activity;
    }

    /** Shows the guard (built on first use) and returns its views for the caller to fill. */
    public final GuardScreenBinding showBinding() {
        if (binding == null) binding = GuardScreenBinding.inflate(activity.getLayoutInflater());
        show(binding.root);
        return binding;
    }

    /** Adds a step to the guard's list: "number. title" (or the title alone) and the body below, if any. */
    public final void addStep(GuardScreenBinding screen, Integer number, int titleRes, Integer bodyRes) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, 24, 0, 0);
        TextView title = new TextView(activity);
        String text = activity.getString(titleRes);
        title.setText(number != null ? number + ". " + text : text);
        row.addView(title);
        if (bodyRes != null) {
            TextView body = new TextView(activity);
            body.setText(bodyRes);
            row.addView(body);
        }
        screen.stepsContainer.addView(row);
    }
}
