package d3;

import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DeviceActionsKt;
import com.peltato.console.presentation.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A confirmed answer, by kind. Kind 21, an answer to the update dialog: the offer of [release]
 * counts as answered, so the dialog does not come back for it while the app runs (Later, cancel,
 * Update now). Kind 8, the device page's sign-out confirm: the shown session is signed out.
 */
public final class k_2 implements Function0 {
    public final MainActivity activity;
    public final int kind;
    public final AppReleaseCheck release;

    /** The screen the confirm belongs to (kind 8: the device page) and what it confirms (the device's title). */
    public final Object owner;
    public final Object subject;

    public k_2(MainActivity activity, int kind, AppReleaseCheck release) {
        this.activity = activity;
        this.kind = kind;
        this.release = release;
        this.owner = activity;
        this.subject = release;
    }

    public k_2(Object owner, int kind, Object subject) {
        this.activity = owner instanceof MainActivity ? (MainActivity) owner : null;
        this.kind = kind;
        this.release = subject instanceof AppReleaseCheck ? (AppReleaseCheck) subject : null;
        this.owner = owner;
        this.subject = subject;
    }

    public final void a() {
        activity.getViewModel().updateOfferAnswered.setValue(Boolean.TRUE);
    }

    @Override
    public final Object invoke() {
        if (kind == 8) {
            DeviceActionsKt.activate(((DeviceDetailFragment) owner).createViewModel());
        } else {
            a();
        }
        return Unit.INSTANCE;
    }
}
