package c;

import app.account.OtpViewModel;
import app.base.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound references to no-argument actions that confirm sheets and dialogs run; the case id picks
 * the action. 2: the anti-phishing page's removal of the code (StateHolderViewModel.remove); 3:
 * the mobile page's removal of the number on file (OtpViewModel.remove); 8: the account-switch
 * prompt's confirmation (MainViewModel.confirmLinkSwitch); 9: the secure-connection guard's "Try
 * again"; 10: "Update now" (MainActivity.startUpdate); 11: "Later", which skips the offered build
 * (MainViewModel.skipUpdate). {@link #a()} is the name the dialogs run it by.
 */
public class a0_2 extends FunctionReferenceImpl implements Function0 {
    public final int classId;

    public a0_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int classId) {
        super(arity, receiver, owner, name, signature, flags);
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 2:
                com.peltato.console.presentation.account.AntiPhishingActionsKt.remove((app.account.StateHolderViewModel) this.receiver);
                return Unit.INSTANCE;
            case 3:
                ((OtpViewModel) this.receiver).remove();
                return Unit.INSTANCE;
            case 8:
                ((LoginViewModel) this.receiver).confirmLinkSwitch();
                return Unit.INSTANCE;
            case 9:
                ((LoginViewModel) this.receiver).retrySecureConnection();
                return Unit.INSTANCE;
            case 10:
                ((com.peltato.console.presentation.main.MainActivity) this.receiver).startUpdate();
                return Unit.INSTANCE;
            case 11:
                ((LoginViewModel) this.receiver).skipUpdate();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("a0_2: no case " + this.classId);
        }
    }

    /** Runs the action ({@link #invoke()}). */
    public final Object a() {
        return invoke();
    }
}
