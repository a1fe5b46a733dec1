package app.base;

import com.peltato.console.presentation.main.MainFragment;

/**
 * Hilt's injector for {@link MainFragment}, under the name its Hilt base ({@link HiltBaseFragment})
 * gives it: the fragment component implements it, and the base casts its generated component to it
 * on attach. The screen takes nothing by field injection (its view model comes from the factory).
 */
public interface InviteLayoutBinding {
    void injectMainFragment(MainFragment fragment);
}
