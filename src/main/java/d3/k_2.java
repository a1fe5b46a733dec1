package d3;

import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.User;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DeviceActionsKt;
import com.peltato.console.presentation.account.SecurityFragment;
import com.peltato.console.presentation.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A confirmed answer, by kind: 21, the update dialog: the offer of [release] counts as answered,
 * so the dialog does not come back for it while the app runs (Later, cancel, Update now); 9, the
 * security overview's "disconnect Google" sheet: the unlink goes on through step-up; 8, the device
 * page's sign-out confirm: the shown session is signed out.
 */
public final class k_2 implements Function0 {
    public final MainActivity activity;
    public final int kind;
    public final AppReleaseCheck release;
    /** Kind 9: the signed-in user whose Google link is removed, and the screen it was asked on. */
    public final User user;
    public final SecurityFragment fragment;

    /** The screen the confirm belongs to (kind 8: the device page) and what it confirms (the device's title). */
    public final Object owner;
    public final Object subject;

    public k_2(MainActivity activity, int kind, AppReleaseCheck release) {
        this(activity, kind, (Object) release);
    }

    public k_2(User user, int kind, SecurityFragment fragment) {
        this((Object) fragment, kind, (Object) null, user);
    }

    public k_2(Object owner, int kind, Object subject) {
        this(owner, kind, subject, null);
    }

    private k_2(Object owner, int kind, Object subject, User user) {
        this.activity = owner instanceof MainActivity ? (MainActivity) owner : null;
        this.kind = kind;
        this.release = subject instanceof AppReleaseCheck ? (AppReleaseCheck) subject : null;
        this.owner = owner;
        this.subject = subject;
        this.user = user;
        this.fragment = owner instanceof SecurityFragment ? (SecurityFragment) owner : null;
    }

    public final void a() {
        activity.getViewModel().updateOfferAnswered.setValue(Boolean.TRUE);
    }

    @Override
    public final Object invoke() {
        if (kind == 9) {
            fragment.navigateWithAction("googleUnlink");
        } else if (kind == 8) {
            DeviceActionsKt.activate(((DeviceDetailFragment) owner).createViewModel());
        } else {
            a();
        }
        return Unit.INSTANCE;
    }
}
