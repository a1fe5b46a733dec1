package common;

import com.peltato.console.presentation.connections.OutboundLogFragment;
import com.peltato.console.presentation.connections.OutboundLogPartsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a page's suspend observer, as a page lists it among the observers its view runs
 * ({@code suspend () -> Any?}, invoked with the coroutine's continuation). Kind 15 is
 * OutboundLogFragment.observeLogEffects (see OutboundLogParts.kt).
 */
public final class SuspendMethodRef extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public SuspendMethodRef(int arity, Object receiver, Class owner, String name, String signature,
            int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object continuation) {
        Continuation completion = (Continuation) continuation;
        switch (kind) {
            case 15:
                return OutboundLogPartsKt.observeLogEffects((OutboundLogFragment) getBoundReceiver(), completion);
            default:
                throw new IllegalArgumentException("SuspendMethodRef kind " + kind);
        }
    }
}
