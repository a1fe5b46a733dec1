package d3;

import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.presentation.main.MainActivity;

/**
 * An answer to the update dialog (kind 21): the offer of [release] counts as answered, so the
 * dialog does not come back for it while the app runs (Later, cancel, Update now).
 */
public final class k_2 {
    public final MainActivity activity;
    public final int kind;
    public final AppReleaseCheck release;

    public k_2(MainActivity activity, int kind, AppReleaseCheck release) {
        this.activity = activity;
        this.kind = kind;
        this.release = release;
    }

    public final void a() {
        activity.getViewModel().updateOfferAnswered.setValue(Boolean.TRUE);
    }
}
