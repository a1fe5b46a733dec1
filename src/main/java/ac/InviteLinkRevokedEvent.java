package ac;

import com.peltato.console.presentation.account.AppLockFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A screen's bound observer reference (the screen's suspend observe function, called with the
 * collecting coroutine's continuation); the case id picks the function. 26: the app-lock page's
 * observeSetting.
 */
public final class InviteLinkRevokedEvent extends FunctionReferenceImpl implements Function1 {
    public final int classId;

    public InviteLinkRevokedEvent(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int classId) {
        super(arity, receiver, owner, name, signature, flags);
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object continuation) {
        switch (this.classId) {
            case 26:
                return ((AppLockFragment) this.receiver).observeSetting((Continuation) continuation);
            default:
                throw new IllegalArgumentException("InviteLinkRevokedEvent: no case " + this.classId);
        }
    }
}
