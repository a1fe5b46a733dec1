package app.base;

import com.peltato.console.presentation.main.MainActivity;

/**
 * Hilt's injector for {@link MainActivity}, under the name the activity component (AppGraph)
 * gives it. The activity takes nothing by field injection (its view model comes from the
 * factory).
 */
public interface HomeActivityInjector {
    void injectMainActivity(MainActivity activity);
}
