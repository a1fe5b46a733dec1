package d3;

import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.SecurityFragment;
import com.peltato.console.presentation.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A confirmed answer, by kind: 21, the update dialog: the offer of [release] counts as answered,
 * so the dialog does not come back for it while the app runs (Later, cancel, Update now); 9, the
 * security overview's "disconnect Google" sheet: the unlink goes on through step-up.
 */
public final class k_2 implements Function0 {
    public final MainActivity activity;
    public final int kind;
    public final AppReleaseCheck release;
    /** Kind 9: the signed-in user whose Google link is removed, and the screen it was asked on. */
    public final User user;
    public final SecurityFragment fragment;

    public k_2(MainActivity activity, int kind, AppReleaseCheck release) {
        this.activity = activity;
        this.kind = kind;
        this.release = release;
        this.user = null;
        this.fragment = null;
    }

    public k_2(User user, int kind, SecurityFragment fragment) {
        this.activity = null;
        this.kind = kind;
        this.release = null;
        this.user = user;
        this.fragment = fragment;
    }

    public final void a() {
        activity.getViewModel().updateOfferAnswered.setValue(Boolean.TRUE);
    }

    @Override
    public final Object invoke() {
        if (kind == 9) {
            fragment.navigateWithAction("googleUnlink");
        } else {
            a();
        }
        return Unit.INSTANCE;
    }
}
