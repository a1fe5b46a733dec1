package app.account;

/**
 * Combiner that ignores its three inputs and returns the same constant as q, so its output carries
 * no data.
 */
public final class DeleteAccountCheckContinuation extends ib.i implements qb.r_2 {

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, dc.z_2 completion) {
        DeleteAccountCheckContinuation continuation = new DeleteAccountCheckContinuation(4, completion);
        cb.l_2 unit = cb.l_2.a;
        // The return value of q is discarded; the constant is returned directly.
        continuation.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        hb.a_2 suspended = hb.a_2.COROUTINE_SUSPENDED;
        b0.f_2.c0(obj);
        return cb.l_2.a;
    }

    public DeleteAccountCheckContinuation(int arity, gb.c_2 completion) {
        super(arity, completion);
    }
}
